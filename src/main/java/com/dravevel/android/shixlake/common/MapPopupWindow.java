/*
 * Builds the popup shown for a scenery spot on the map. It has a name, a picture, an audio button
 * and a navigation button. Clicking the name opens the spot's details screen. The navigation
 * button either opens route planning to the spot's coordinates or, when isRoute is false, shows a
 * notice. The audio button plays, pauses and resumes the spot's voice URL with one MediaPlayer
 * held in mediaPlayer. That player is stopped and released when the user navigates away, touches
 * the popup's root view or dismisses the popup.
 */
package com.dravevel.android.shixlake.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import basic.amaputil.zRouteActivity;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.entity.SceneryTour;
import com.dravevel.android.shixlake.ui.main.SceneryDetailsActivity;

import java.io.IOException;

public class MapPopupWindow extends PopupWindow {

    private Context context;
    private View view;
    TextView windowTvName;
    ImageView windowIvImg;
    ImageView windowIvVoice;
    LinearLayout windowLlMap;

    /**
     * Null means there is no prepared player. It is set only on the UI thread, once a background
     * prepare has finished.
     */
    private MediaPlayer mediaPlayer;
    /**
     * isRoute decides what the navigation button does. context is the Activity parameter, used for
     * Glide, screen changes and runOnUiThread.
     */
    public MapPopupWindow(final Activity context, final SceneryTour sceneryTour, final boolean isRoute) {
        view = LayoutInflater.from(context).inflate(R.layout.include_tour_window, null);
        windowTvName = (TextView) view.findViewById(R.id.window_tv_name);
        windowIvImg = (ImageView) view.findViewById(R.id.window_iv_img);
        windowIvVoice = (ImageView) view.findViewById(R.id.window_iv_voice);
        windowLlMap = (LinearLayout) view.findViewById(R.id.window_ll_map);

        windowTvName.setText(sceneryTour.getName());
        //音频播放或者暂停
        windowIvVoice.setBackgroundResource(R.mipmap.btn_play);
        //图片加载
        Glide.with(context).load(sceneryTour.getPictureLibrary()).placeholder(R.mipmap.img_banner_default).error(R.mipmap.img_banner_default).into(windowIvImg);
        // The audio button is hidden when the spot has no voice URL, and shown otherwise.
        if(!Common.isNotNull(sceneryTour.getVoiceUrl())){
            windowIvVoice.setVisibility(View.GONE);
        }else {
            windowIvVoice.setVisibility(View.VISIBLE);
        }

        //导航按钮点击
        windowLlMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped and released before leaving the popup, so the audio does not
                // keep playing after the next screen opens.
                if(mediaPlayer != null){
                    windowIvVoice.setBackgroundResource(R.mipmap.btn_play);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if(isRoute){
                    Bundle bundle = new Bundle();
                    // The destination is passed as "latitude,longitude", for example "30.1,120.2".
                    bundle.putString("endPoints", sceneryTour.getLatitude() + "," + sceneryTour.getLongitude());
                    bundle.putString("endAddr", sceneryTour.getName());
                    Utils.goToOtherClass(context, zRouteActivity.class, bundle);
                }else {
                    // The dialog is built on the Activity stored in MyApplication.activity, not on
                    // the one passed to this constructor.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MyApplication.activity);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("您需要在景区内才能使用到景点的步行导航");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        //标题点击
        windowTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mediaPlayer != null){
                    windowIvVoice.setBackgroundResource(R.mipmap.btn_play);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", sceneryTour.getName());
                bundle.putString("id", sceneryTour.getId());
                // The spot's name, id and type 0 are handed to the details screen in the bundle.
                bundle.putInt("type", 0);
                Utils.goToOtherClass(context, SceneryDetailsActivity.class, bundle);
            }
        });
        //图片点击
        windowIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        /**
         * 点击音频播放
         */
        windowIvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three cases. With no player, a new one is prepared. A player that is
                // playing is paused. Any other existing player is started, including one that is
                // paused or has finished.
                if(Common.isNotNull(sceneryTour.getVoiceUrl())){
                    Log.e("语音播放");
                    // mediaPlayer == null means no prepared player yet. A player that is playing is
                    // paused, and any other existing player is started again.
                    if (mediaPlayer == null) {
                        // prepare() blocks until the stream is ready, so the player is built and
                        // prepared off the UI thread, then handed to mediaPlayer and started on the
                        // UI thread. The icon switches to stop right away, before playback starts.
                        new Thread(new Runnable() {
                            public void run() {
                                Log.e("播放");
                                // The player is kept local until it is handed over on the UI
                                // thread, so mediaPlayer never points at a player that is not yet
                                // prepared.
                                final MediaPlayer player = new MediaPlayer();
                                try {
                                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    player.reset();// 复位播放器
                                    player.setDataSource(sceneryTour.getVoiceUrl());// 设置数据源
                                    player.prepare();// 准备音频资源
                                    context.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // 弹窗已关闭或已有播放器时不再播放
                                            if (isShowing() && mediaPlayer == null) {
                                                mediaPlayer = player;
                                                mediaPlayer.start();
                                            } else {
                                                player.release();
                                            }
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    player.release();
                                    context.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (mediaPlayer == null) {
                                                windowIvVoice.setBackgroundResource(R.mipmap.btn_play);
                                            }
                                        }
                                    });
                                }
                            }
                        }).start();
                        windowIvVoice.setBackgroundResource(R.mipmap.btn_stop);
                    } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // 暂停
                        Log.e("暂停");
                        // Pausing keeps the player, so the next tap resumes it from the same
                        // point.
                        mediaPlayer.pause();
                        windowIvVoice.setBackgroundResource(R.mipmap.btn_play);
                    } else {
                        Log.e("播放");
                        // 播放
                        mediaPlayer.start();
                        windowIvVoice.setBackgroundResource(R.mipmap.btn_stop);
                    }
                }else {
                    Common.showToast("暂无语音介绍");
                }
            }
        });

        // Together with setFocusable and the background drawable below, this lets a touch outside
        // the popup close it, which runs the dismiss listener.
        setOutsideTouchable(true);
        // Dismissing the popup stops and releases the player.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unlike the other release paths, this one does not reset the icon, because the
                // popup is gone.
                if(mediaPlayer != null){
                    Log.e("销毁");
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // This catches touches on the root view that no child handled. It stops playback and
        // returns true, so the touch is consumed and goes no further.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(mediaPlayer != null){
                    Log.e("销毁");
                    windowIvVoice.setBackgroundResource(R.mipmap.btn_play);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                return true;
            }
        });

        this.setContentView(view);
        // 设置弹出窗体的宽和高
        this.setWidth(Common.dip2px(context,300));
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // The color is ARGB: alpha 0xb0, which is 176 of 255 and about 69 percent opaque, over
        // black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.take_popupwindow_anim);
    }

}
