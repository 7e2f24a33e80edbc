/*
 * A scheduled GCM task that calls RemoteLogger.flush and returns 0, the GcmNetworkManager code for
 * success, so the task is neither retried nor rescheduled.
 */
package com.welrino.welrino.data.services;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.RemoteLogger;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

public class SendLogToServerService extends GcmTaskService {
    @Override
    public int onRunTask(TaskParams taskParams) {
        WelriNoApp.logLocalInfo("SendLogToServerService Called");
        RemoteLogger.flush();
        return 0;
    }
}
