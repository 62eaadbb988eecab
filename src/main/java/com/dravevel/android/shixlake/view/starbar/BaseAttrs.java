/*
 * Base class with a -1 constant and a context read from MyApplication.activity on construction.
 */
package com.dravevel.android.shixlake.view.starbar;

import android.content.Context;

import com.dravevel.android.shixlake.base.MyApplication;

public class BaseAttrs {

    public static final int INVAILD_VALUE = -1;
    protected Context mContext = MyApplication.activity;

    protected BaseAttrs() {
    }
}
