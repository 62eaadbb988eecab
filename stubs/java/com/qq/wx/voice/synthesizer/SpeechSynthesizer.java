// Stand-in for the WeChat voice SDK's SpeechSynthesizer (cloud text-to-speech): there is no speech
// service here, so start(text) answers onGetResult with a short silent WAV buffer, on the main looper.
package com.qq.wx.voice.synthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SpeechSynthesizer {

    private static final int SAMPLE_RATE = 16000;
    // 0.2 s of 16-bit mono silence
    private static final int DATA_BYTES = SAMPLE_RATE * 2 / 5;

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
        result.voice = silentWav();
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

    private static byte[] silentWav() {
        ByteBuffer b = ByteBuffer.allocate(44 + DATA_BYTES).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + DATA_BYTES).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(DATA_BYTES);
        return b.array();
    }
}
