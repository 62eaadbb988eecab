/*
 * Bridges iFlytek speech dictation to a Unity scene. onCreate registers the SDK utility, initfunc
 * creates the recognizer, and startRecognizerfuc sets up Mandarin dictation and starts listening.
 * mRecognizerListener forwards volume, status strings and text to the "Main Camera" object through
 * UnitySendMessage. initfunc must run before startRecognizerfuc, which uses mspeech without a null
 * check.
 */
package com.galnenor.ProductName;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityTestActivity extends UnityPlayerActivity {

	// 语音听写对象
	public SpeechRecognizer mspeech;

	/**
	 * Collects parsed text across onResult calls until isLast, then is cleared by
	 * startRecognizerfuc.
	 */
	String voiceResult = "";
	String SoundValue = "";
	String stringSoundValue = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// 设置你申请的应用appid
		SpeechUtility.createUtility(getApplicationContext(), "appid="
				+ "YOUR_APP_ID");

	}

	// 取消听写并释放识别对象，它和监听都持有本界面
	@Override
	protected void onDestroy() {
		// The null check covers an activity where initfunc was never called.
		if (mspeech != null) {
			mspeech.cancel();
			mspeech.destroy();
		}
		super.onDestroy();
	}

	// 初始化监听
	public InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int arg0) {

		}
	};

	public RecognizerListener mRecognizerListener = new RecognizerListener() {
		public void onVolumeChanged(int v, byte[] arg1) {
			
			Log.d("test", "v:" + v);

			// Sends the volume level to SoundSizeBack as a decimal string, for example "7".
			UnityPlayer.UnitySendMessage("Main Camera", "SoundSizeBack",
					String.valueOf(v));
		}

		/**
		 * 开始录音
		 */
		public void onBeginOfSpeech() {

			UnityPlayer.UnitySendMessage("Main Camera", "ReceiveSpeechMessage", "开始录音");
		}

		/**
		 * 结束录音
		 */
		public void onEndOfSpeech() {

			UnityPlayer.UnitySendMessage("Main Camera", "ReceiveSpeechMessage", "onEndOfSpeech");
		}

		public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

			UnityPlayer.UnitySendMessage("Main Camera", "ReceiveSpeechMessage", "onEvent");
		}

		/**
		 * 发生错误
		 */
		public void onError(SpeechError error) {

			UnityPlayer.UnitySendMessage("Main Camera", "ReceiveSpeechMessage", "发生错误");
		}

		/**
		 * 返回回调信息
		 */
		public void onResult(RecognizerResult results, boolean isLast) {
			// Appends each partial result, so the final message holds the whole utterance, for
			// example "你好" then "世界" gives "你好世界".
			voiceResult += JsonParser.parseIatResult(results.getResultString());
			if (isLast) {

				UnityPlayer
						.UnitySendMessage("Main Camera", "ReceiveSpeechMessage", voiceResult);

			}
		}

	};

	public void initfunc() {

		mspeech = SpeechRecognizer.createRecognizer(getApplicationContext(),
				mInitListener);
		Log.d("test", "init s!");
	}

	public void startRecognizerfuc() {

		mspeech.setParameter("domain", "iat");
		mspeech.setParameter("language", "zh_cn");
		mspeech.setParameter("accent", "mandarin");

		mspeech.startListening(mRecognizerListener);

		// Sent as soon as startListening returns, not when recognition ends.
		UnityPlayer.UnitySendMessage("Main Camera", "ReceiveSpeechMessage", "finish");
		// Clears text left from an earlier session.
		if (voiceResult != null || voiceResult != "") {
			voiceResult = "";
		}
	}
}
