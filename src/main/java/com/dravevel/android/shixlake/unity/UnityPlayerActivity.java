package com.dravevel.android.shixlake.unity;

/**
 * 应用的AR（Unity）界面：带语音识别插件的Unity界面
 */
public class UnityPlayerActivity extends com.galnenor.ProductName.UnityTestActivity {
}
