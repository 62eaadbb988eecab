/*
 * Routes messages to android.util.Log under one fixed tag, gated by MyApplication.isDebug.
 */
package com.dravevel.android.shixlake.common;

import com.dravevel.android.shixlake.base.MyApplication;

/**
 * 日志：只在调试模式下输出
 */
public class Log {

    private static final String TAG = "ShiXLake";

    public static void e(String msg) {
        if (MyApplication.isDebug) {
            android.util.Log.e(TAG, "" + msg);
        }
    }
}
