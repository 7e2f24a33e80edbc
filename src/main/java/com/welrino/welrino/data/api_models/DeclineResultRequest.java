/*
 * Request body naming an itinerary and the result_uid to decline within it.
 */
package com.welrino.welrino.data.api_models;

public class DeclineResultRequest {
    private String itinerary;
    private String result_uid;

    public DeclineResultRequest(String itinerary, String result_uid) {
        this.itinerary = itinerary;
        this.result_uid = result_uid;
    }
}
