// Stand-in for the WeChat voice SDK's TextSenderListener: the synthesiser's callbacks.
package com.qq.wx.voice.synthesizer;

public interface TextSenderListener {
    void onGetResult(TextSenderResult result);

    void onGetError(int errorCode);

    void onGetVoiceRecordState(TextSenderState state);
}
