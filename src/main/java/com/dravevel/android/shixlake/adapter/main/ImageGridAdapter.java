/*
 * Shows a list of Picture thumbnails, each with a caption built from its type and title, loaded
 * through one ImageLoader sized to a third of the screen width. Rows reuse a plain ViewHolder
 * stored in the view tag. Tapping an image opens PictureActivity with the tapped index and the
 * whole list, so that screen can page through every picture.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Picture;
import com.dravevel.android.shixlake.pinter.view.ScaleImageView;
import com.dravevel.android.shixlake.ui.main.PictureActivity;
import com.jcodecraeer.imageloader.ImageLoader;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private ArrayList<Picture> mImageList;
    private LayoutInflater mLayoutInflater;
    private ImageLoader mLoader;
    private Context context;

    public ImageGridAdapter(Context c, ArrayList<Picture> list) {
        mLoader = new ImageLoader(c);
        mLoader.setIsUseMediaStoreThumbnails(false);
        this.mImageList = list;

        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕宽度:
        int width = wm.getDefaultDisplay().getWidth();
        // The loader's required size is a third of the screen width, e.g. a 1080 px wide screen
        // gives 360.
        mLoader.setRequiredSize(width / 3);

        mLayoutInflater = LayoutInflater.from(c);
        // Kept for the click handler, which casts it to Activity, so the adapter must be built
        // with an Activity context or the cast throws.
        context = c;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_image, null);
            ViewHolder holder = new ViewHolder();
            holder.ivScale = (ScaleImageView) convertView.findViewById(R.id.iv_scale);
            holder.tvScaleName = (TextView) convertView.findViewById(R.id.tv_scale_name);
            convertView.setTag(holder);
        }
        // Read after the null branch so fresh and recycled rows take the same path.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        mLoader.DisplayImage(mImageList.get(position).getUrl(), holder.ivScale);
        // Caption joins the type, a fixed suffix character, a dash and the title.
        holder.tvScaleName.setText(mImageList.get(position).getType() + "季" + "—" + mImageList.get(position).getTitle());

        holder.ivScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击了" + mImageList.get(position).getTitle());
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // Sends the adapter's own list under "img" and the index under "position";
                // putParcelableArrayList requires Picture to be Parcelable.
                bundle.putParcelableArrayList("img", mImageList);
                Utils.goToOtherClass((Activity) context, PictureActivity.class, bundle);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ScaleImageView ivScale;
        TextView tvScaleName;
    }

}
