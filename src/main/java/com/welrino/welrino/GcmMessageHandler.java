/*
 * Handles incoming GCM messages in one of two ways. A push that carries a command is a silent
 * instruction: "update_results" schedules a one-off network task that syncs one itinerary's
 * results, and any other command is only logged. A push without a command becomes a visible
 * notification. Tapping it opens a screen that buildIntent picks from the notification type, with
 * MainActivity as the back-stack parent. Every notification shown uses id 1 and gets an alarm that
 * cancels it a day later.
 */
package com.welrino.welrino;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.welrino.welrino.data.services.SyncResultsService;
import com.welrino.welrino.models.DealIndicator;
import com.welrino.welrino.search_filters.SetTripPreferencesActivity;
import com.welrino.welrino.tripdetails.TripDetailsActivity;
import com.welrino.welrino.tripdetails.TripDetailsExtended;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;

public class GcmMessageHandler extends com.google.android.gms.gcm.GcmListenerService {

    /**
     * These are the sync task's execution window in seconds: it may start at once and must run by
     * the configured end. WelriNoApp.loadMetaData reads that end from manifest metadata, and it is
     * 0 if the key is absent.
     */
    final long defaultDelay = 0L;
    final long taskEndDelaySeconds = WelriNoApp.oneOffTaskEndDelaySeconds;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        PushNotification pushNotification = new PushNotification(data);
        WelriNoApp.logInfo(pushNotification.toString());
        handlePush(pushNotification);
    }

    private void handlePush(PushNotification pushNotification) {
        if (!TextUtils.isEmpty(pushNotification.command)) {
            switch (pushNotification.command) {
                case "update_results":
                    if (!TextUtils.isEmpty(pushNotification.itineraryId)) {
                        // The task is tagged with the itinerary id and has update-current set, so
                        // a second push for the same itinerary replaces the still-pending task
                        // instead of queuing a duplicate. The task waits for a connected network.
                        OneoffTask sync =
                                new OneoffTask.Builder()
                                        .setService(SyncResultsService.class)
                                        .setTag(pushNotification.itineraryId)
                                        .setExecutionWindow(defaultDelay, taskEndDelaySeconds)
                                        .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                                        .setUpdateCurrent(true)
                                        .build();
                        com.google.android.gms.gcm.GcmNetworkManager.getInstance(this).schedule(sync);
                    }
                    break;
                default:
                    WelriNoApp.logError(String.format("Unknown push command: %s", pushNotification.command));
                    break;
            }
        } else {
            // Building through TaskStackBuilder with MainActivity's parent stack means Back from
            // the opened screen returns into the app rather than leaving it.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(buildIntent(this, pushNotification));
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for an equal target
            // intent, so the latest push overwrites its extras.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(pushNotification.message, resultPendingIntent);
        }
    }

    private void showNotification(String message, PendingIntent resultPendingIntent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Skylark")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        b.setAutoCancel(true);
        b.setContentIntent(resultPendingIntent);
        // Because the id is fixed at 1, a new notification replaces the one already showing, and
        // the cancel alarm targets that same id.
        notificationManager.notify(1, b.build());
        scheduleNotificationCancel();
    }

    private void scheduleNotificationCancel() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, CancellationBroadcastReceiver.class);
        intent.setAction("com.welrino.welrino.action.CANCEL_NOTIFICATION");
        intent.putExtra("notification_id", 1);
        // The same request code and FLAG_UPDATE_CURRENT give a single alarm PendingIntent, and
        // AlarmManager.set with an equal PendingIntent replaces the earlier alarm. The 24-hour
        // countdown therefore restarts with each notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long futureInMs = SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY;
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMs, pendingIntent);
    }

    /**
     * Maps the push's numeric type to a target screen. Types 1, 7, 8 and unknown types open
     * MainActivity, 9 to 11 open trip details with a deal indicator, 37 opens a specific deal, and
     * 38 opens trip preferences for the itinerary. The extras added at the end are what
     * MainActivity.onCreate and onStart read.
     */
    public static Intent buildIntent(Context context, PushNotification pushNotification) {
        Intent intent;
        switch (pushNotification.notificationType) {
            case 1:
            case 7:
            case 8:
                intent = new Intent(context, MainActivity.class);
                break;
            case 9:
            case 10:
            case 11:
                // The deal type is compared ignoring case. Any value other than identical or
                // alternative, for example "cheaper", leaves NoBetterDealFound.
                DealIndicator dealIndicator = DealIndicator.NoBetterDealFound;
                if (pushNotification.dealType.equalsIgnoreCase("identical")) {
                    dealIndicator = DealIndicator.HasBetterIdenticalDeal;
                } else if (pushNotification.dealType.equalsIgnoreCase("alternative")) {
                    dealIndicator = DealIndicator.HasBetterAlternativeDeal;
                }
                intent = TripDetailsActivity.createIntentForId(context,
                        pushNotification.itineraryId,
                        dealIndicator);
                break;
            case 37:
                intent = TripDetailsExtended.createIntentForDeal(context,
                        pushNotification.itineraryId,
                        pushNotification.resultId);
                break;
            case 38:
                intent = new Intent(context, SetTripPreferencesActivity.class);
                intent.putExtra("itin_id", pushNotification.itineraryId);
                break;
            default:
                intent = new Intent(context, MainActivity.class);
                break;
        }
        intent.putExtra("came_from_push", true);
        intent.putExtra("notification_type", pushNotification.notificationType);
        // push_id is added only when present, so MainActivity reads null for it otherwise and
        // still reports the push as opened.
        if (pushNotification.notificationId != null) {
            intent.putExtra("push_id", pushNotification.notificationId);
        }
        return intent;
    }
}
