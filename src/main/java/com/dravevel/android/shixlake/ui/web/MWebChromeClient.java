package com.dravevel.android.shixlake.ui.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dravevel.android.shixlake.view.ProgressWebView;

/**
 * 网页加载进度交给ProgressWebView的进度条
 */
public class MWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view instanceof ProgressWebView) {
            ((ProgressWebView) view).setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
