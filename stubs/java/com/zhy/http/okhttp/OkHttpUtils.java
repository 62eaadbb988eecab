// Replacement for okhttputils' OkHttpUtils (not served by any registry): entry point over real OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void setConnectTimeout(int timeout, TimeUnit unit) {
        okHttpClient = okHttpClient.newBuilder().connectTimeout(timeout, unit).build();
    }

    /** The client every RequestCall goes out on. */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
