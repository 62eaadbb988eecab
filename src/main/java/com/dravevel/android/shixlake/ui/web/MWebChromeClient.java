package com.dravevel.android.shixlake.ui.web;

import android.webkit.WebChromeClient;

/**
 * WebActivity的WebChromeClient（标题与加载进度由WebActivity的匿名子类处理）
 */
public class MWebChromeClient extends WebChromeClient {
}
