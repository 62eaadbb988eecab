// Stand-in for the WeChat voice SDK's VoiceRecognizerResult: the recognised words (null when nothing was heard).
package com.qq.wx.voice.recognizer;

import java.util.List;

public class VoiceRecognizerResult {

    public List<Word> words;

    public static class Word {
        public String text;
    }
}
