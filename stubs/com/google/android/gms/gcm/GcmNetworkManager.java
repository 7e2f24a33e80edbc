// Stand-in for Google Play Services GCM com.google.android.gms.gcm.GcmNetworkManager: schedule runs the
// task's GcmTaskService.onRunTask on a background thread, inside this process (a OneoffTask once,
// after its window start; a PeriodicTask at the end of every period). Nothing leaves the machine.
package com.google.android.gms.gcm;

import android.content.Context;
import android.util.Log;

public class GcmNetworkManager {
    private static final String LOG_TAG = "GcmNetworkManager";
    private static GcmNetworkManager instance;

    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context);
        }
        return instance;
    }

    public void schedule(final Task task) {
        // Only the window start or the period sets the delay; window end, network, persistence and
        // updateCurrent are ignored, and each call starts its own thread even when a tag is
        // reused.
        final long delayMs = (task instanceof OneoffTask ? ((OneoffTask) task).getWindowStart() : ((PeriodicTask) task).getPeriod()) * 1000L;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(delayMs);
                    } catch (InterruptedException e) {
                        return;
                    }
                    runOnce(task);
                } while (task instanceof PeriodicTask);
            }
        }, "gcm-task-" + task.getTag());
        worker.setDaemon(true);
        worker.start();
    }

    private void runOnce(Task task) {
        try {
            GcmTaskService service = (GcmTaskService) Class.forName(task.getServiceName()).newInstance();
            service.attach(context);
            service.onCreate();
            try {
                int result = service.onRunTask(new TaskParams(task.getTag(), task.getExtras()));
                // The result is only logged; Play Services would reschedule a task that asks for
                // it.
                Log.d(LOG_TAG, "task " + task.getTag() + " ran, result " + result);
            } finally {
                service.onDestroy();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "task " + task.getTag() + " failed", e);
        }
    }
}
