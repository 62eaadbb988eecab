/*
 * Wraps one MediaPlayer for streamed audio: playUrl and play start playback and a main-thread loop
 * that copies the position into the seek bar and time label every second, while pause and stop
 * cancel that loop.
 */
package com.dravevel.android.shixlake.common;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 音频播放：播放网络音频，播放时每秒更新进度条和播放时间
 */
public class Player {

    public MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    private TextView playTime;
    /**
     * Bound to the main looper, so progress updates touch the views on the UI thread even when
     * playUrl runs on another thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //每秒刷新进度
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends on its own once playback stops, since it reposts only while playing.
            if (mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    // Computed in long: with max 1000, a position of 3,000,000 ms would overflow
                    // int; 90,000 of 180,000 ms with max 100 gives 50.
                    seekBar.setProgress((int) ((long) position * seekBar.getMax() / duration));
                }
                playTime.setText(formatTime(position));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public Player(SeekBar seekBar, TextView playTime) {
        this.seekBar = seekBar;
        this.playTime = playTime;
        mediaPlayer = new MediaPlayer();
    }

    /**
     * 播放网络音频（耗时，在子线程调用）
     */
    public void playUrl(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            startUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play() {
        mediaPlayer.start();
        startUpdate();
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(updateRunnable);
    }

    public void stop() {
        handler.removeCallbacks(updateRunnable);
        // release frees the player, so this Player cannot play again afterwards.
        mediaPlayer.release();
    }

    private void startUpdate() {
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
    }

    //毫秒转 分:秒
    private String formatTime(int ms) {
        int second = ms / 1000;
        // Minutes are not capped at 59: 3,725,000 ms gives "62:05".
        return String.format("%02d:%02d", second / 60, second % 60);
    }
}
