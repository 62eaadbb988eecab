/*
 * Wraps OkHttpUtils in three request shapes: a form POST built from a map, and a POST or a GET
 * whose list items become URL path segments. Each shape delivers either the response text or the
 * failure to the one HttpResponseListener given at construction. One instance can send any number
 * of requests, and all of them report to that same listener.
 */
package com.dravevel.android.shixlake.http;

import com.dravevel.android.shixlake.common.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;

public class WebService {

    /**
     * 数据回调
     */
    public HttpResponseListener httpResponseListener = null;

    public WebService(HttpResponseListener listener) {
        this.httpResponseListener = listener;
    }

    /**
     * Leaves the listener null; every callback checks it, so replies are discarded unless the
     * public field is set before they arrive.
     */
    public WebService() {
    }

    public void post(String url, HashMap<String, String> params) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // Each map entry becomes one form field, added in HashMap iteration order rather than
        // insertion order.
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            postFormBuilder.addParams(key, params.get(key));
        }
        // The callback reads the listener field when the reply arrives, so a listener assigned
        // after sending still receives it.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (httpResponseListener != null) {
                    httpResponseListener.onError(call, e);
                }
            }

            @Override
            public void onResponse(String response) {
                if (httpResponseListener != null) {
                    httpResponseListener.onResult(response);
                }
            }
        });
    }

    public void post(String url, ArrayList<String> params) {
        // Items are appended as given, each after a slash, e.g. base /list with ["2", "10"]
        // becomes /list/2/10; an empty list leaves the URL unchanged.
        for (int i = 0; i < params.size(); i++) {
            url = url + "/" + params.get(i);
        }
        Log.e(url);
        // This POST carries no form body; all the data travels in the path.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (httpResponseListener != null) {
                    httpResponseListener.onError(call, e);
                }
            }

            @Override
            public void onResponse(String response) {
                if (httpResponseListener != null) {
                    httpResponseListener.onResult(response);
                }
            }
        });
    }

    public void get(String url, ArrayList<String> params) {
        // Builds the path exactly as the list-taking post does, then sends a GET.
        for (int i = 0; i < params.size(); i++) {
            url = url + "/" + params.get(i);
        }
        Log.e(url);
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (httpResponseListener != null) {
                    httpResponseListener.onError(call, e);
                }
            }

            @Override
            public void onResponse(String response) {
                if (httpResponseListener != null) {
                    httpResponseListener.onResult(response);
                }
            }
        });
    }

    /**
     * 请求数据回调接口
     */
    public interface HttpResponseListener {
        /**
         * Receives the raw response body as text; any parsing is left to the implementer.
         */
        void onResult(String result);

        void onError(Call call, Exception e);
    }
}
