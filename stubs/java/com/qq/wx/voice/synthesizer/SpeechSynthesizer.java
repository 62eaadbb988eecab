// Stand-in for the WeChat voice SDK's SpeechSynthesizer (cloud text-to-speech): there is no speech
// service here, so start(text) answers onGetResult with a short silent WAV buffer (one second, made
// by the stand-in server's StaticFiles.silentWav), on the main looper.
package com.qq.wx.voice.synthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.StaticFiles;

public class SpeechSynthesizer {

    private static SpeechSynthesizer instance;

    private TextSenderListener listener;
    private int format;
    private float volume;

    public static synchronized SpeechSynthesizer shareInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setListener(TextSenderListener listener) {
        this.listener = listener;
    }

    /** Returns 0: ready. */
    public int init(Context context, String appId) {
        return 0;
    }

    public void start(String text) {
        final TextSenderResult result = new TextSenderResult();
        result.voice = StaticFiles.silentWav(1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetResult(result);
                }
            }
        });
    }

    /** Forgets the listener; nothing is reported after this. */
    public void destroy() {
        listener = null;
    }
}
