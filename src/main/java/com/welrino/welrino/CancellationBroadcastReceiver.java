/*
 * Acts only on its own cancel action, ignoring any other or absent action, and takes the
 * notification id from the notification_id extra.
 */
package com.welrino.welrino;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Cancels a posted notification when the alarm set by GcmMessageHandler fires.
 */
public class CancellationBroadcastReceiver extends BroadcastReceiver {
    private static final String CANCEL_NOTIFICATION = "com.welrino.welrino.action.CANCEL_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The null check comes first because getAction returns null for an intent sent without an
        // action.
        if (action != null && action.equals(CANCEL_NOTIFICATION)) {
            // Without the extra the id falls back to -1, which is logged and passed to cancel
            // unchanged.
            int notificationId = intent.getIntExtra("notification_id", -1);
            WelriNoApp.logLocalInfo("Cancel notification:" + notificationId);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
    }
}
