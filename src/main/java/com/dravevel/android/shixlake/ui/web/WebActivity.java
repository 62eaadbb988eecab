/*
 * Shows a web page in a ProgressWebView, using the "title" and "url" intent extras. The title bar
 * uses the extra, and when the extra is empty it falls back to a title reported by the page
 * through a JavaScript interface. The progress the WebView reports is forwarded to the view's own
 * progress bar. The back button and the back key close the activity. Transient audio focus is
 * requested in onPause and abandoned in onResume.
 */
package com.dravevel.android.shixlake.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.http.RequestHtmlDataForJs;
import com.dravevel.android.shixlake.view.ProgressWebView;

/**
 * (1)通过js接口获取页面标题，动态设置标题 
 * (2)设置WebViewClient()、WebChromeClient() 装载webView
 * (3)请求WebView.loadUrl方法 
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_frame_web_activity)
    ImageView ivFrameWebActivity;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.ib_web_activity_totop)
    ImageButton ibWebActivityTotop;
    @Bind(R.id.fl_web_activity)
    FrameLayout flWebActivity;
    @Bind(R.id.wv_web_activity)
    ProgressWebView wvWebActivity;

    /**
     * Both fields are filled in initData and are read by initView, so initData must run first.
     */
    private String titles = "";
    private String url = "";

    /**
     * Created while the activity is constructed, so it posts to the main thread; the JavaScript
     * title callback relies on it to touch views.
     */
    private Handler handler = new Handler();
    AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initData, because initData sets a listener on the
        // bound ivTitleBack.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        initData();
        initView();
    }

    public void initData() {
        titles = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        ivTitleBack.setOnClickListener(this);
        Log.e(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        tvTitleName.setText(titles);
        wvWebActivity.requestFocus();
        // Exposes the RequestHtmlDataForJs object to page scripts under the name "js". Its title
        // callback is not called on the UI thread, so the view update is posted to handler with a
        // 100 ms delay.
        wvWebActivity.addJavascriptInterface(new RequestHtmlDataForJs().setOnGetWebTitle(
                new RequestHtmlDataForJs.OnGetWebTitle() {
                    @Override
                    public void setTitle(final String title) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only applies when the intent gave no title. Page titles that
                                // look like error pages are replaced by the app name; any other
                                // title is shown as is.
                                if (!Common.isNotNull(titles))
                                    tvTitleName.setText(title
                                        .contains("找不到网页") || title.contains("无法访问")
                                        || title.contains("服务器") ? getString(R.string.app_name) : title);
                            }
                        }, 100);
                    }
                }), "js");
        wvWebActivity.setWebViewClient(new MyWebViewClient());
        wvWebActivity.getSettings().setJavaScriptEnabled(true);
        wvWebActivity.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvWebActivity.requestFocusFromTouch();
        // These two setters only exist from API 16 onward, which is why the version check is
        // there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            wvWebActivity.getSettings().setAllowFileAccessFromFileURLs(false);
            wvWebActivity.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        wvWebActivity.getSettings().setUseWideViewPort(true);
        wvWebActivity.getSettings().setAllowFileAccess(true);
        wvWebActivity.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Keeps the default user agent and appends a fixed suffix to it.
        String orig = wvWebActivity.getSettings().getUserAgentString();
        wvWebActivity.getSettings().setUserAgentString(orig + " mobile dravevel.com");

        CookieManager.getInstance().setAcceptCookie(true);

        wvWebActivity.setWebChromeClient(new MWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                if (title.contains("undefined")) {
                } // 判断页面未找到
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Passes each progress value to ProgressWebView.setProgress, which shows, fills
                // and later hides the bar.
                wvWebActivity.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        wvWebActivity.getSettings().setDomStorageEnabled(true);
        // App cache files go to the app's private cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        wvWebActivity.getSettings().setAppCachePath(appCachePath);
        wvWebActivity.getSettings().setAllowFileAccess(true);
        wvWebActivity.getSettings().setAppCacheEnabled(true);
        wvWebActivity.getSettings().setLayoutAlgorithm(
            WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wvWebActivity.getSettings().setUseWideViewPort(true);
        wvWebActivity.getSettings().setLoadWithOverviewMode(true);
        wvWebActivity.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true; // 禁止WebView长按响应
            }
        });
        // Called last, so the JavaScript interface, clients and settings are all in place before
        // the first request.
        wvWebActivity.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Both branches close the activity, whether or not the page has history.
        if (wvWebActivity.canGoBack()) {
            finish();
        } else {
            finish();
        }
    }

    /**
     * WebView返回按键设置
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean boo = false;
        // The back key closes the activity only when the page has history. Otherwise the base
        // class handles the key, which normally also finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvWebActivity.canGoBack()) {
            finish();
            boo = true;
        } else {
            boo = super.onKeyDown(keyCode, event);
        }
        return boo;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.ECLAIR_MR1) {
            // Fetched again here because onResume sets the field to null.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int i = 0;
            try {
                // Retries the request up to ten times. If focus is not granted by then, the loop
                // stops, and any exception is ignored.
                while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    i++;
                    if (i == 10) {
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate also reaches this, because onCreate sets audioManager.
        // Setting it to null stops the focus from being abandoned twice before the next onPause.
        if (android.os.Build.VERSION.SDK_INT> Build.VERSION_CODES.ECLAIR_MR1  && audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }

    }
}
