// Stand-in for iFlytek MSC's SpeechRecognizer (cloud dictation): there is no microphone here, so
// a listening session hears nothing: it reports begin and end of speech, then one empty dictation
// result (IAT form, no words in "ws") as the last, on the main looper. cancel() and destroy() drop
// what a session has still to report.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SpeechRecognizer {

    private final HashMap<String, String> parameters = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        listener.onInit(0);
        return recognizer;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * Returns nothing, where MSC's startListening returns an int error code, and the parameters
     * stored by setParameter are never read.
     */
    public void startListening(final RecognizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult("{\"ws\":[]}"), true);
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
