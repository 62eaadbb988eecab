// Stand-in for the WeChat voice SDK's VoiceRecognizer (cloud speech recognition): there is no
// microphone here, so a session started with start() and ended with stop() heard nothing and
// answers onGetResult with no words, on the main looper.
package com.qq.wx.voice.recognizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VoiceRecognizer {

    private static VoiceRecognizer instance;

    private VoiceRecognizerListener listener;
    private int silentTime;
    private int vrDomain;
    private int resultType;
    private boolean recording = false;

    public static synchronized VoiceRecognizer shareInstance() {
        if (instance == null) {
            instance = new VoiceRecognizer();
        }
        return instance;
    }

    public void setSilentTime(int silentTime) {
        this.silentTime = silentTime;
    }

    public void setVrDomain(int vrDomain) {
        this.vrDomain = vrDomain;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setListener(VoiceRecognizerListener listener) {
        this.listener = listener;
    }

    /** Returns 0: ready. */
    public int init(Context context, String appId) {
        return 0;
    }

    /**
     * Unlike the SDK, which can end a session by itself after the set silent time, a session here
     * ends only through stop().
     */
    public void start() {
        recording = true;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetResult(new VoiceRecognizerResult());
                }
            }
        });
    }

    /** Ends any session and forgets the listener; nothing is reported after this. */
    public void destroy() {
        recording = false;
        listener = null;
    }
}
