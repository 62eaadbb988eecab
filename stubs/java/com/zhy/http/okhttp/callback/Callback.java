// Replacement for okhttputils' Callback: what RequestCall.execute reports to, on the main looper.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class Callback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
