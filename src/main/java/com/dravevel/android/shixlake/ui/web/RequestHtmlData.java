/*
 * Static holders for web-data requests: three user-facing messages for load failures, a request
 * time value, the current WebView and Activity, and a fallback JSON string whose total is 0 and
 * whose rows array is empty.
 */
package com.dravevel.android.shixlake.ui.web;

import android.app.Activity;
import android.webkit.WebView;

public class RequestHtmlData {
    // 正在获取数据
    private static String gettingData = "暂未获取到相关数据，点击重新加载!";
    // 无网络情况
    private static String get_noNet = "暂未获取到相关数据，请检查网络设置!";
    // 失败
    private static String get_failure = "数据获取出错，请稍后再试！";

    private static Integer requestTime = 25;    // 获取后台数据时间

    public static WebView mCurrentWebView = null;

    private static Activity context = null;

    // json 数组
    private static String errorData = "{\"total\":0,\"rows\":[]}";
}
