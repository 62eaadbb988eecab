// Replacement for okhttputils' StringCallback: a Callback that receives the response body as text.
package com.zhy.http.okhttp.callback;

public abstract class StringCallback extends Callback {
}
