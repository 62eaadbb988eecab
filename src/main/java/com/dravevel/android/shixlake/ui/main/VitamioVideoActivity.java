/*
 * Plays a video stream from the intent's "url" extra in a Vitamio VideoView. A loading animation
 * runs meanwhile, and a one-second Timer watchdog closes the screen if loading takes too long.
 * onCreate binds the views, then initData reads the extras and starts the watchdog and animation.
 * initVideo, which needs the url set by initData, sets the path and the player listeners. Info and
 * buffering callbacks show or hide the loading image and resume or reload playback, and a player
 * error closes the screen. The shared timer field is set to null after most cancels, so later exit
 * paths skip it.
 */
package com.dravevel.android.shixlake.ui.main;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：视频监控页面
 */
public class VitamioVideoActivity extends BaseActivity {
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.iv_video_loading)
    ImageView ivVideoLoading;
    Timer timer;
    String title = "";
    String url = "";
    /**
     * The Handler is created when the activity is constructed on the main thread. Runnables posted
     * from the timer thread, like the failure toast, therefore run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * count is the number of watchdog ticks, and only the timer thread changes it.
     */
    int count = 0;
    /**
     * bufferCount counts buffering starts since the last reload. The buffering-end branch reads it
     * and resets it.
     */
    private int bufferCount = 0;
    /**
     * Load watchdog that ticks once a second. On the 36th tick (about 36 s) it shows a failure
     * toast and closes the screen. It is stopped on the first buffering end, on info 1002, on a
     * missing URL, on back and when the screen is destroyed.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            count++;
            Log.e(count + "");
            if (count > 35) {
                // Cancelling the task stops further ticks, so the toast and finish happen only
                // once.
                task.cancel();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Common.showToast("监控加载失败，请稍后再试！");
                    }
                });
                finish();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        Vitamio.isInitialized(this);
        ButterKnife.bind(this);
        initData();
        initVideo();
    }

    public void initData() {
        this.title = getIntent().getStringExtra("title");
        this.url = getIntent().getStringExtra("url");
        // A daemon Timer does not keep the process alive. The first tick comes after 1 s and the
        // next every 1 s, so the 36th tick lands at about 36 s.
        timer = new Timer(true);
        timer.schedule(task, 1000, 1000);
        ivVideoLoading.setBackgroundResource(R.drawable.loading_video);
        ivVideoLoading.setVisibility(View.VISIBLE);
        // 这里ivVideoLoading获取到的是一个AnimationDrawable对象
        final AnimationDrawable animationDrawable = (AnimationDrawable) ivVideoLoading.getBackground();
        // The listener is never removed, so start is called on every pre-draw pass.
        // AnimationDrawable does not restart an animation that is already running. Returning true
        // lets the frame draw.
        ivVideoLoading.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        animationDrawable.start();
                        return true;
                    }
                });
    }

    public void initVideo() {
        if (Common.isNotNull(url)) {
            if (!url.startsWith("http")) {//不以"http"开头
                url = "http://" + url;//重置播放地址
            }
            videoView.setVideoPath(url);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setPlaybackSpeed(1.0f);
                }
            });
            //监听播放信息：开始缓冲时显示加载图，缓冲结束时继续播放
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    Log.e("vitamio当前播放情况" + what);
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        Log.e("暂停");
                        ivVideoLoading.setVisibility(View.VISIBLE);
                        bufferCount++;
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        //缓存超过5次的话重启一下
                        if (timer != null) {
                            timer.cancel();
                        }
                        Log.e("继续播放");
                        // Example: six buffering starts, then an end, gives bufferCount 6, which
                        // is over 5. The path is reloaded, the count is reset to 0, and the
                        // loading image stays up. With five or fewer starts, the image hides and
                        // playback resumes.
                        if (bufferCount > 5) {
                            videoView.setVideoPath(url);
                            bufferCount = 0;//重置视频缓存次数
                            ivVideoLoading.setVisibility(View.VISIBLE);
                        } else {
                            ivVideoLoading.setVisibility(View.GONE);
                            videoView.start();
                        }
                    } else if (what == 1002) {
                        Common.showToast("对不起，该监控暂时无法播放");
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    } else if (what == 901) {
                        Log.e("vitamio  901");
                    }
                    return true;
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    finish();
                    return true;
                }

            });

            videoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Log.e("vitamio  percent" + percent);
                    // Only 0 and 100 act: 0 pauses and shows the loading image, and 100 hides it
                    // and resumes. Any value in between changes nothing.
                    if (percent == 0) {
                        videoView.pause();
                        ivVideoLoading.setVisibility(View.VISIBLE);
                    } else if (percent == 100) {
                        ivVideoLoading.setVisibility(View.GONE);
                        videoView.start();
                    }
                }

            });
        } else {
            // finish does not return from this method, so the timer cancel below still runs.
            Common.showToast("播放地址无效，暂时无法观看！");
            finish();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @OnClick(R.id.ibtn_video_back)
    public void onClick() {
        // Stopping playback runs on a new thread, so this method goes on to cancel the timer and
        // finish without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                videoView.stopPlayback();
                videoView.destroyDrawingCache();
            }
        }).start();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ivVideoLoading.setVisibility(View.GONE);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_UP is handled, and the DOWN event passes to super. Returning
        // true consumes the UP, so the default back handling does not also run.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    videoView.stopPlayback();
                    videoView.destroyDrawingCache();
                }
            }).start();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            ivVideoLoading.setVisibility(View.GONE);
            finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        // This also stops the watchdog on exits that skip the back paths, such as a player error
        // or the watchdog's own finish.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
