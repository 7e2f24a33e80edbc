/*
 * Holds an itinerary, a result itinerary and a phone number, fixed at construction because the
 * class has no setters.
 */
package com.welrino.welrino.data.api_models;

public class NotifyUserCallingRequest {
    private String itinerary;
    private String result_itinerary;
    private String phone_number;

    /**
     * Stores each argument as given, with no null checks.
     */
    public NotifyUserCallingRequest(String itinerary, String result_itinerary, String phone_number) {
        this.itinerary = itinerary;
        this.result_itinerary = result_itinerary;
        this.phone_number = phone_number;
    }
}
