/*
 * Integer payment status codes, compared against payment_status in the payment response
 * subclasses.
 */
package com.welrino.welrino.data.api_models;

public class BasePaymentResponse {
    public static final int status_in_review = 1;
    public static final int status_completed = 2;
    public static final int status_canceled = 3;
    public static final int status_error = 4;
    public static final int status_in_progress = 5;
    public static final int status_pending = 6;
    public static final int status_accepted = 7;
    public static final int status_other = 8;
    /**
     * status_started is 0, which is the default int, so a payment_status that is never set reads
     * as started.
     */
    public static final int status_started = 0;
}
