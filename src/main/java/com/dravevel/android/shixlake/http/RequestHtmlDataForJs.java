/*
 * Bridge object whose @JavascriptInterface methods a WebView page can call: it forwards page
 * titles to a registered OnGetWebTitle and opens an activity from MyApplication.activity for a
 * page link.
 */
package com.dravevel.android.shixlake.http;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Common;

public class RequestHtmlDataForJs {

    public static WebView currentWebView = null;
    public static AlertDialog alertDialog = null;
    private static String errorData = "{\"total\":0,\"rows\":[]}";
    OnGetWebTitle onGetWebTitle;


    private static void content(String string) {
    }


    /**
     * Returns this so the title listener can be set in the same expression that creates the
     * bridge.
     */
    public RequestHtmlDataForJs setOnGetWebTitle(OnGetWebTitle onGetWebTitle) {
        this.onGetWebTitle = onGetWebTitle;
        return this;
    }

    @JavascriptInterface
    public static void getIndexData(WebView webView) {
    }

    @JavascriptInterface
    public static void href2Page(String url) {
        // Only an htmlUrl extra equal to "#" suppresses navigation; a missing extra or any other
        // value starts the intent from MyApplication.activity.
        Intent intent = matchIntent(url);
        String htmlurl = intent.getStringExtra("htmlUrl");
        // "#" 表示不跳转
        if (Common.isNotNull(htmlurl) && intent.getStringExtra("htmlUrl").equals("#")) {
        } else {
            MyApplication.activity.startActivity(intent);
            // Must come right after startActivity so the push-left animation applies to that
            // launch.
            MyApplication.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    private static void hideDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @JavascriptInterface
    public String getSpField(String field) {
        return "";
    }

    public static Intent matchIntent(String url) {
        Intent intent = new Intent();

        return intent;
    }

    /**
     * 设置webView的title
     */
    @JavascriptInterface
    public void setWebTitle(String title) {
        // A page may report its title before any listener is set; the title is then dropped.
        if (onGetWebTitle != null) {
            onGetWebTitle.setTitle(title);
        }
    }

    /**
     * 去支付
     */
    @JavascriptInterface
    public void goPayController(String uid,int fezhuapili) {
    }



    /**
     * Receives the titles a page reports through setWebTitle.
     */
    public interface OnGetWebTitle {

        void setTitle(String title);
    }

    @JavascriptInterface
    public static void href2Pageapp(String url) {
    }

    public static Intent matchIntentapp(String url) {
        Intent intent = new Intent();

        return intent;
    }

}
