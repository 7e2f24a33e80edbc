// Stand-in for Google Play Services GCM com.google.android.gms.gcm.GcmTaskService: a Service whose
// onRunTask is called (off the main thread) by the local GcmNetworkManager stand-in.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Gives an instance made by GcmNetworkManager its Context. */
    void attach(Context base) {
        attachBaseContext(base);
    }
}
