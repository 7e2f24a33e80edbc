// Stand-in for Google Play Services GCM com.google.android.gms.gcm.GcmNetworkManager: schedule runs the
// task's GcmTaskService.onRunTask once on a background thread, inside this process (a OneoffTask
// after its window start, a PeriodicTask once per schedule call). Nothing leaves the machine.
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
        final long delayMs = task instanceof OneoffTask ? ((OneoffTask) task).getWindowStart() * 1000L : 0L;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (delayMs > 0) {
                        Thread.sleep(delayMs);
                    }
                    GcmTaskService service = (GcmTaskService) Class.forName(task.getServiceName()).newInstance();
                    service.attach(context);
                    service.onCreate();
                    try {
                        int result = service.onRunTask(new TaskParams(task.getTag(), task.getExtras()));
                        Log.d(LOG_TAG, "task " + task.getTag() + " ran, result " + result);
                    } finally {
                        service.onDestroy();
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "task " + task.getTag() + " failed", e);
                }
            }
        }, "gcm-task-" + task.getTag());
        worker.start();
    }
}
