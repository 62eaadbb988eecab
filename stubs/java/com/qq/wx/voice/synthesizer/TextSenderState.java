// Stand-in for the WeChat voice SDK's TextSenderState: the state type of
// TextSenderListener.onGetVoiceRecordState (never reported by the stand-in).
package com.qq.wx.voice.synthesizer;

public class TextSenderState {
}
