package com.welrino.welrino.data.services;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.DataManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

public class SyncResultsService extends GcmTaskService {
    @Override
    public int onRunTask(TaskParams taskParams) {
        WelriNoApp.logLocalInfo("SyncResultsService Called");

        // The task tag carries the itinerary's unique id, so each itinerary's sync is scheduled
        // under its own tag.
        String itinUniqueId = taskParams.getTag();

        // The task runs on its own thread, so it waits here until the results are fetched and stored.
        DataManager.getInstance(this).fetchResults(this, itinUniqueId, "true")
                .toBlocking().subscribe(response -> { }, WelriNoApp.errorConsumer);
        // Success is reported regardless of what fetchResults later yields.
        return 0;
    }
}
