// Stand-in for the WeChat voice SDK's Player: plays an audio file through Android's MediaPlayer
// and reports playing / pause / stop to the PlayerCallback (the Context it is created with).
package com.qq.wx.voice.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class Player {

    private final PlayerCallback callback;
    private MediaPlayer mediaPlayer;

    public Player(Context context) {
        this.callback = (PlayerCallback) context;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void playFile(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.onGetPlayerStateStop();
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            callback.onGetPlayerStateStop();
            return;
        }
        play();
    }

    public void play() {
        mediaPlayer.start();
        callback.onGetPlayerStatePlaying();
    }

    public void pause() {
        mediaPlayer.pause();
        callback.onGetPlayerStatePause();
    }

    public void stop() {
        mediaPlayer.stop();
        callback.onGetPlayerStateStop();
    }

    public interface PlayerCallback {
        void onGetPlayerStatePlaying();

        void onGetPlayerStatePause();

        void onGetPlayerStateStop();
    }
}
