/*
 * Every screen that extends this adds itself to ActivityCollector on create and removes itself on
 * destroy, and marks itself as MyApplication.activity on create and on resume, which
 * Common.showToast, Utils.justCall and ErrorLog read.
 */
package com.dravevel.android.shixlake.base;

import android.app.Activity;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dravevel.android.shixlake.common.ActivityCollector;

/**
 * 所有界面的基类：加入ActivityCollector，持有Glide请求管理器，
 * 界面回到前台时记为MyApplication.activity（当前界面）。
 */
public class BaseActivity extends Activity {

    //图片加载
    protected RequestManager glideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Glide.with(this) ties image requests to this activity's lifecycle.
        glideManager = Glide.with(this);
        ActivityCollector.addActivity(this);
        // 新打开的界面即当前界面（onCreate里就会用到，如启动页定位）
        MyApplication.activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 当前显示的界面
        MyApplication.activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.activities.remove(this);
    }
}
