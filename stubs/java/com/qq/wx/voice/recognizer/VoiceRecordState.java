// Stand-in for the WeChat voice SDK's VoiceRecordState: the recording state type of
// VoiceRecognizerListener.onGetVoiceRecordState (never reported: no microphone here).
package com.qq.wx.voice.recognizer;

public class VoiceRecordState {
}
