/*
 * Request body sending a result itinerary to a booking agent. The camelCase constructor parameters
 * are stored under snake_case field names.
 */
package com.welrino.welrino.data.api_models;

public class ItinToBookingAgentRequest {
    private String booking_agent;
    private String result_itinerary;
    private String booking_agent_email;

    public ItinToBookingAgentRequest(String booking_agent, String resultItin, String bookingAgentEmail) {
        this.booking_agent = booking_agent;
        this.result_itinerary = resultItin;
        this.booking_agent_email = bookingAgentEmail;
    }
}
