/*
 * Static helpers used across screens: value checks, toasts shown on the main thread, dp-to-pixel
 * conversion, coloured text spans and a connectivity check.
 */
package com.dravevel.android.shixlake.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.dravevel.android.shixlake.base.MyApplication;

import org.json.JSONObject;

/**
 * 公用方法
 */
public class Common {

    /**
     * 判断是否不为空：null、空字符串和"null"都算空；其它对象不为null即可
     */
    public static boolean isNotNull(Object o) {
        // JSONObject.NULL is compared by reference, since it is the single object org.json uses
        // for JSON null.
        if (o == null || o == JSONObject.NULL) {
            return false;
        }
        if (o instanceof CharSequence) {
            String s = o.toString().trim();
            // The "null" check is case-sensitive: " null " counts as empty, "NULL" does not.
            return s.length() > 0 && !s.equals("null");
        }
        return true;
    }

    /**
     * 提示信息，可在任意线程调用（在主线程显示）
     */
    public static void showToast(final String msg) {
        // Needs MyApplication.activity to be set, which BaseActivity does in onCreate;
        // runOnUiThread runs the toast at once when already on the main thread.
        final Activity activity = MyApplication.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置文字中[start,end)的颜色
     */
    public static CharSequence setTVColor(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        // start and end must lie within text; EXCLUSIVE_EXCLUSIVE keeps text later inserted at
        // either edge uncoloured.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 是否有网络连接
     */
    public static boolean getHaveNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
