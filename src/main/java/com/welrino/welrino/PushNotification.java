package com.welrino.welrino;

import android.os.Bundle;

/** Holds the values of a push notification. */
public class PushNotification {
    public String command;
    public String viewName;
    public String notificationId;
    public String message;
    public String dealType;
    public String itineraryId;
    public String resultId;
    /**
     * -1 means the type was absent or not a number.
     */
    public int notificationType = -1;
    public boolean isMissingData = false;

    /**
     * Load the values from a Bundle into the PushNotification
     *
     * @param bundle notification payload
     */
    public PushNotification(Bundle bundle) {
        // Missing or null keys become empty strings, so these fields are never null here;
        // notificationId is the exception and may be null.
        command = bundle.getString("cmd", "");
        viewName = bundle.getString("view", "");
        itineraryId = bundle.getString("itin_id", "");
        resultId = bundle.getString("result_id", "");
        dealType = bundle.getString("deal_type", "");
        message = bundle.getString("message", "");
        notificationId = bundle.getString("notification_id", null);

        // check if the missing data view is requested
        if (viewName != null) {
            isMissingData = viewName.equalsIgnoreCase("missing");
        }

        // try to parse the notification type
        try {
            // A missing key gives null, which Integer.valueOf also rejects with
            // NumberFormatException, so both cases keep -1. Example: "3" gives 3, "abc" leaves -1.
            notificationType = Integer.valueOf(bundle.getString("notification_type"));
        } catch (NumberFormatException nfe) {
            // value is missing or invalid, skip it
        }
    }

    /**
     * Built without a Bundle: command, message, resultId and notificationId stay null and
     * notificationType stays -1.
     */
    public PushNotification(String itineraryId, String dealType, String view) {
        this.itineraryId = itineraryId;
        this.dealType = dealType;
        viewName = view;

        // check if the missing data view is requested
        if (viewName != null) {
            // Case-insensitive, so "Missing" or "MISSING" also sets the flag.
            isMissingData = viewName.equalsIgnoreCase("missing");
        }
    }

    @Override
    public String toString() {
        return "PushNotification{" +
                "command='" + command + '\'' +
                ", viewName='" + viewName + '\'' +
                ", notificationId='" + notificationId + '\'' +
                ", message='" + message + '\'' +
                ", dealType='" + dealType + '\'' +
                ", itinId='" + itineraryId + '\'' +
                ", notificationType=" + notificationType +
                ", isMissingData=" + isMissingData +
                '}';
    }

}
