/*
 * Tests how GcmMessageHandler turns pushes into notifications and screens. deliver builds a data
 * bundle, passes it to a freshly created handler service and reads back notification 1. tap pulls
 * the intent that the notification's PendingIntent starts; tests build that activity and check
 * that the server logged a push_opened event. Other tests cover the 24-hour cancel alarm and the
 * update_results command, which stores results and sets a clean alarm.
 */
package com.welrino.welrino;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.onboarding.SuccessfulTripTrackingActivity;
import com.welrino.welrino.search_filters.SetTripPreferencesActivity;
import com.welrino.welrino.tripdetails.TripDetailsActivity;
import com.welrino.welrino.tripdetails.TripDetailsExtended;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import static com.welrino.welrino.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GcmMessageHandlerTest {
    /**
     * One email for every test, so server events can be matched as "push_opened <email>
     * <notification id>".
     */
    static final String EMAIL = "push@example.com";

    @Rule
    public ServerRule rule = new ServerRule();

    static Notification deliver(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments come in key/value pairs. An odd count throws ArrayIndexOutOfBoundsException at
        // i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(GcmMessageHandler.class).create().get().deliverMessage("sender", data);
        // Every test reads id 1. This returns null when the message posted nothing, as the
        // update_results command does.
        return shadowOf(notificationManager()).getNotification(1);
    }

    static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The intent the notification's tap starts (the last of its task stack). */
    static Intent tap(Notification notification) {
        // A task-stack PendingIntent saves several intents, parents first. The last one is the
        // screen that actually opens.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void pushNotificationOpensTheScreenOfItsType() throws Exception {
        LoginTestSupport.signUp(EMAIL);
        // Each case pairs a notification_type with the activity its tap must open.
        Object[][] cases = {
                {"7", MainActivity.class}, {"8", MainActivity.class}, {"2", MainActivity.class},
                {"9", TripDetailsActivity.class}, {"11", TripDetailsActivity.class},
                {"37", TripDetailsExtended.class}, {"38", SetTripPreferencesActivity.class}};
        for (Object[] c : cases) {
            String type = (String) c[0];
            // The notification id is "n" plus the type, so each case's opened report is distinct,
            // e.g. "n37".
            Notification notification = deliver("notification_type", type, "notification_id", "n" + type,
                    "message", "Push of type " + type, "itin_id", "itin-jfk", "result_id", "res-jfk-1", "deal_type", "identical");
            assertEquals("Push of type " + type, shadowOf(notification).getContentText());
            Intent opened = tap(notification);
            assertEquals(((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            // Building the activity with the tapped intent runs its push handling, which sends the
            // opened report.
            Activity screen = Robolectric.buildActivity(((Class<?>) c[1]).asSubclass(Activity.class), opened).setup().get();
            if (!type.startsWith("9") && !type.equals("11")) { // TripDetailsActivity has no push-opened report
                await("push " + type + " reported opened", () -> rule.server.events().contains("push_opened " + EMAIL + " n" + type));
            }
            Screens.shoot(screen, "push_" + type);
        }
    }

    @Test
    public void tripTrackedPushShowsTheSuccessScreenOnce() throws Exception {
        LoginTestSupport.signUp(EMAIL);
        Intent opened = tap(deliver("notification_type", "1", "notification_id", "n1", "message", "Trip tracked"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, opened).setup();
        // MainActivity opened from a type 1 push starts the success screen at once.
        Intent success = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SuccessfulTripTrackingActivity.class.getName(), success.getComponent().getClassName());
        Screens.shoot(Robolectric.buildActivity(SuccessfulTripTrackingActivity.class, success).setup().get(), "push_1_success");
        // A stop/start round trip must not start the success screen a second time; the null below
        // proves it was shown only once.
        main.pause().stop().start().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        await("push 1 reported opened", () -> rule.server.events().contains("push_opened " + EMAIL + " n1"));
    }

    @Test
    public void notificationIsCancelledAfter24Hours() throws Exception {
        // Auto-schedule makes shadow alarms fire when looper time passes them, so idleFor can
        // reach the cancel alarm.
        ShadowAlarmManager.setAutoSchedule(true);
        assertNotNull(deliver("notification_type", "7", "message", "Soon gone"));
        // After 23 hours the notification is still there; one more hour and a second crosses the
        // 24-hour mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(23));
        assertNotNull(shadowOf(notificationManager()).getNotification(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1).plusSeconds(1));
        assertNull(shadowOf(notificationManager()).getNotification(1));
    }

    @Test
    public void updateResultsPushStoresTheTripsResultsUntilTheCleanAlarm() throws Exception {
        LoginTestSupport.signUp(EMAIL);
        assertEquals(0, ResultItinerary.getResultCountForItinerary("itin-jfk"));
        // A cmd message posts no notification, so deliver returns null; the results are fetched in
        // the background.
        assertNull(deliver("cmd", "update_results", "itin_id", "itin-jfk"));
        await("results stored", () -> ResultItinerary.getResultCountForItinerary("itin-jfk") > 0);
        // The stored results table is cleared by the alarm the save set (DBTableCleanBroadcastReceiver).
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        await("clean alarm set", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm clean = shadowOf(alarms).peekNextScheduledAlarm();
        // The alarm's PendingIntent must target the clean receiver. fireAlarm then runs it now
        // instead of waiting for its time.
        assertEquals(DBTableCleanBroadcastReceiver.class.getName(), shadowOf(clean.operation).getSavedIntent().getComponent().getClassName());
        shadowOf(alarms).fireAlarm(clean);
        await("results table cleared", () -> ResultItinerary.getResultCountForItinerary("itin-jfk") == 0);
    }
}
