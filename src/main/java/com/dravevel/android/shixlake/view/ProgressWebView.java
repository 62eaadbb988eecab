/*
 * WebView subclass that holds its own thin progress bar as a child view. Callers push load
 * progress into setProgress. The bar appears while loading and hides 200 ms after the load reaches
 * 100.
 */
package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebView extends WebView {
	private WebView _this;
	private WebViewProgressBar progressBar;
	private Handler handler;
	/**
	 * Posted through handler after completion, so the full bar stays on screen briefly before it
	 * disappears.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			progressBar.setVisibility(View.GONE);
		}
	};

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new WebViewProgressBar(context);
		// The bar spans the full width and starts hidden until progress arrives.
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		progressBar.setVisibility(View.GONE);
		this.addView(progressBar);
		handler = new Handler();
		this._this = this;
	}

	/**
	 * Values below 5 are raised to 5 so the bar is visible at the start. For example, 2 shows as
	 * 5. At 100 the bar is filled and its hiding is scheduled; any other value makes the bar
	 * visible again.
	 */
	public void setProgress(int newProgress) {
		if (newProgress == 100) {
			progressBar.setProgress(100);
			handler.postDelayed(runnable, 200);
		} else {
			if (progressBar.getVisibility() == View.GONE)
				progressBar.setVisibility(View.VISIBLE);
		}
		if (newProgress < 5) {
			newProgress = 5;
		}
		progressBar.setProgress(newProgress);
	}

	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressBar.setProgress(100);
				handler.postDelayed(runnable, 200);
			} else {
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
			}
			if (newProgress < 5) {
				newProgress = 5;
			}
			progressBar.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}
}
