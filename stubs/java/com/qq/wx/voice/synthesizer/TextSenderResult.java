// Stand-in for the WeChat voice SDK's TextSenderResult: the synthesised audio (a WAV file's bytes).
package com.qq.wx.voice.synthesizer;

public class TextSenderResult {
    public byte[] voice;
}
