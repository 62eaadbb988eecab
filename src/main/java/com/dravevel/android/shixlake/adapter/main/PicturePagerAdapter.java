/*
 * Supplies pages for a ViewPager, one per Picture, each with a zoomable PhotoView loaded by Glide,
 * the title and an index label. Every page is built once in the constructor and kept in pageList.
 * instantiateItem and destroyItem only attach and detach those prebuilt views, so the list must
 * not grow after construction.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.entity.Picture;
import com.jcodecraeer.imageloader.ImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 轮播的适配器
 */

public class PicturePagerAdapter extends PagerAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ImageLoader mLoader;
    public static ArrayList<Bitmap> bitmaps = new ArrayList<>();

    private ArrayList<Picture> dataList = new ArrayList<>();
    private ArrayList<LinearLayout> pageList = new ArrayList<>();

    private int position = 0;

    public PicturePagerAdapter(Activity a, ArrayList<Picture> list) {
        this.activity = a;
        this.dataList = list;
        inflater =  LayoutInflater.from(a);
        mLoader = new ImageLoader(a);
        mLoader.setIsUseMediaStoreThumbnails(false);

        // Pages are built here so pageList is full before the pager first asks for an item.
        initData();
    }

    public void initData() {
        for (int i = 0; i < dataList.size(); i++) {
            View convertView = inflater.inflate(R.layout.pager_activity_picture,null);
            LinearLayout llPage = (LinearLayout) convertView.findViewById(R.id.ll_picture_page);
            PhotoView ivPicture = (PhotoView) convertView.findViewById(R.id.iv_picture_page);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_picture_content);
            TextView tvNum = (TextView) convertView.findViewById(R.id.tv_picture_num);

            Glide.with(activity).load(dataList.get(i).getUrl())
                    .placeholder(R.mipmap.img_banner_default)
                    .error(R.mipmap.img_banner_default)
                    .into(ivPicture);
            tvContent.setText(dataList.get(i).getTitle());
            // One-based counter, e.g. the third of five pictures shows 3/5.
            tvNum.setText((i + 1) + "/" + dataList.size());

            pageList.add(llPage);
            ivPicture.getVisibleRectangleBitmap();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The pager only passes positions below getCount, so the modulo leaves them unchanged,
        // e.g. 2 % 5 = 2.
        container.removeView(pageList.get(position % dataList.size()));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v = pageList.get(position % dataList.size());
        // A view can have only one parent, so the page is first detached from its inflated layout
        // or a previous container; addView would throw otherwise.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        ((ViewPager) container).addView(v, 0);

        return v;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return arg0 == arg1;
    }
}
