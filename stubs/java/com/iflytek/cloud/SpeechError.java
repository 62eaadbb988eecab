// Stand-in for iFlytek MSC's SpeechError: the error type of RecognizerListener.onError.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
