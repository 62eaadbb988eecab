/*
 * A started service that listens for connectivity broadcasts while it is alive and shows a toast
 * whenever the device has no network.
 */
package com.dravevel.android.shixlake.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.widget.Toast;

import com.dravevel.android.shixlake.common.Common;

/**
 * 网络监听服务：网络断开时提示
 */
public class NetService extends Service {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This runs on every connectivity change, but only a lost connection produces a toast;
            // regaining the network shows nothing.
            if (!Common.getHaveNetWork(context)) {
                Toast.makeText(getApplicationContext(), "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
        // long as the service.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // null means clients cannot bind; the service is only started.
        return null;
    }
}
