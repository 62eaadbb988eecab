/*
 * Bare Service whose onBind returns null, so clients cannot bind to it, and it adds no other
 * behavior.
 */
package com.dravevel.android.shixlake.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class AudioService extends Service {




    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
