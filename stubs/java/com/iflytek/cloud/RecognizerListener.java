// Stand-in for iFlytek MSC's RecognizerListener: the dictation session's callbacks.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onError(SpeechError error);

    void onResult(RecognizerResult results, boolean isLast);
}
