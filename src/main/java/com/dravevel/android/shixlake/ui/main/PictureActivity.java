/*
 * Shows a swipeable pager of Picture items that arrives in the launching Intent, opens it at the
 * tapped index, and lets the user save the picture on the current page. onCreate binds the views
 * first, and then initData reads the "position" and "img" extras and hands the list to
 * PicturePagerAdapter. The upload button passes the current page's URL to getBitmap, which
 * downloads, decodes and saves the image on a background thread. That thread posts what 1 (saved)
 * or what 0 (failed) to handler, which shows the result toast on the main thread.
 */
package com.dravevel.android.shixlake.ui.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.PicturePagerAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.FileUtils;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.entity.Picture;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * <p>景区图片详情</p>
 */

public class PictureActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.iv_title_upload)
    ImageView ivTitleUpload;
    @Bind(R.id.iv_title_share)
    ImageView ivTitleShare;
    @Bind(R.id.ll_title_menu)
    LinearLayout llTitleMenu;
    @Bind(R.id.activity_picture)
    LinearLayout activityPicture;
    @Bind(R.id.vp_picture)
    ViewPager vpPicture;

    private PicturePagerAdapter adapter;

    private int position = 0;//点击的图片位置
    /**
     * Replaced in initData by the list from the Intent, so this empty list only covers the time
     * before that call.
     */
    private ArrayList<Picture> dataList = new ArrayList<>();//图片集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and
        // initData must follow binding because it uses vpPicture.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        position = getIntent().getIntExtra("position", 0);
        // The launcher must put a Picture list under "img", because the next lines call methods on
        // it straight away.
        dataList = getIntent().getParcelableArrayListExtra("img");
        Log.e("position=" + position);
        Log.e("dataList=" + dataList.toString());
        adapter = new PicturePagerAdapter(PictureActivity.this, dataList);
        vpPicture.setAdapter(adapter);
        // Set after the adapter so the page exists. For example, position 2 opens the third
        // picture.
        vpPicture.setCurrentItem(position);
    }

    @OnClick({R.id.iv_title_back,
            R.id.iv_title_upload,
            R.id.iv_title_share
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_upload://下载图片
                // dataList is the same list the adapter shows, so the pager's current index is
                // also the list index of the visible picture.
                Log.e(vpPicture.getCurrentItem() + "---" + dataList.get(vpPicture.getCurrentItem()).toString());
                getBitmap(dataList.get(vpPicture.getCurrentItem()).getUrl() + "");
                break;
            case R.id.iv_title_share:
                break;
        }
    }

    /**
     * 下载网络图片并保存到SD卡
     */
    public void getBitmap(String path) {
        // One-element arrays let the anonymous Runnable store results, since the locals it
        // captures cannot be reassigned.
        final Bitmap[] bitmap = {null};
        final Boolean[] result = {false};
        // The download runs off the main thread because Android does not allow network calls on
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only the connect step gets a 5000 ms limit; no read timeout is set.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    // Any status other than 200 falls through with no message and no toast.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        // decodeStream returns null when the bytes are not a decodable image,
                        // which leads to the failure toast below.
                        bitmap[0] = BitmapFactory.decodeStream(inputStream);
                        if (Common.isNotNull(bitmap[0])) {
                            result[0] = FileUtils.savePicToSDCrad(PictureActivity.this, bitmap[0]);
                            // The result goes through handler so that the toast is shown on the
                            // thread handler belongs to, not on this worker.
                            Message message = new Message();
                            if (result[0]) {
                                message.what = 1;
                            } else {
                                message.what = 0;
                            }
                            handler.sendMessage(message);
                        } else {
                            Common.showToast("图片获取失败！");
                        }
                        conn.disconnect();
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed URLs, connection timeouts and read errors all end here, with the
                    // same text as a failed decode.
                    Common.showToast("图片获取失败！");
                }
            }
        }).start();
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. It reacts
     * only to what 1 (saved) and what 0 (failed) and ignores any other value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Common.showToast("图片已保存至SD卡/ShiXLake/Pic中");
            } else if (msg.what == 0) {
                Common.showToast("保存失败");
            }
        }
    };
}
