// Stand-in for Google Play Services GCM com.google.android.gms.gcm.GcmListenerService: receives push
// messages. Nothing arrives from outside; a test or the start's example delivers one locally with
// deliverMessage, which calls onMessageReceived(from, data).
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    /** Hands a locally made message to onMessageReceived, as the GCM service would. */
    public void deliverMessage(String from, Bundle data) {
        onMessageReceived(from, data);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
