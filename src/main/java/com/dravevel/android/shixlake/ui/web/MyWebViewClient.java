package com.dravevel.android.shixlake.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页在当前WebView中打开
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
