package com.dravevel.android.shixlake.ui.web;

import android.webkit.WebViewClient;

/**
 * 网页在当前WebView中打开（设置了WebViewClient，链接就不交给浏览器）
 */
public class MyWebViewClient extends WebViewClient {
}
