/*
 * Builds an itinerary update. Each kind of change has its own constructor, which fills update_data
 * with a cancellation fee, a price or booking agent contact details, each together with
 * is_refundable. Fields that the chosen constructor does not set stay null, and is_refundable is a
 * primitive set by all three UpdateData constructors.
 */
package com.welrino.welrino.data.api_models;

public class UpdateItineraryRequest {

    public String itinerary;
    public UpdateData update_data;

    /**
     * A non-static inner class, so each UpdateData is tied to an enclosing UpdateItineraryRequest;
     * the outer constructors create it with this as that instance.
     */
    public class UpdateData {
        public String price;
        public String price_currency;
        public boolean is_refundable;

        public String booking_agent_type;
        public String booking_agent_email;
        public String booking_agent_phone;

        public String cancellation_fee;

        /**
         * Used for the cancellation-fee update; the price, currency and agent fields remain null.
         */
        public UpdateData(boolean is_refundable, String cancellation_fee) {
            this.is_refundable = is_refundable;
            this.cancellation_fee = cancellation_fee;
        }

        public UpdateData(String price, String price_currency, boolean is_refundable) {
            this.price = price;
            this.price_currency = price_currency;
            this.is_refundable = is_refundable;
        }

        public UpdateData(String booking_agent_type, String booking_agent_email, String booking_agent_phone, boolean is_refundable) {
            this.booking_agent_type = booking_agent_type;
            this.booking_agent_email = booking_agent_email;
            this.booking_agent_phone = booking_agent_phone;
            this.is_refundable = is_refundable;
        }
    }

    /**
     * Leaves update_data null, so only the itinerary reference is set.
     */
    public UpdateItineraryRequest(String itinerary) {
        this.itinerary = itinerary;
    }

    public UpdateItineraryRequest(String itinerary, boolean is_refundable, String cancellation_fee) {
        this.itinerary = itinerary;
        this.update_data = new UpdateData(is_refundable, cancellation_fee);
    }

    public UpdateItineraryRequest(String itinerary, String price, String price_currency, boolean is_refundable) {
        this.itinerary = itinerary;
        this.update_data = new UpdateData(price, price_currency, is_refundable);
    }

    public UpdateItineraryRequest(String itinerary, String booking_agent_type, String booking_agent_email, String booking_agent_phone, boolean is_refundable) {
        this.itinerary = itinerary;
        this.update_data = new UpdateData(booking_agent_type, booking_agent_email, booking_agent_phone, is_refundable);
    }
}
