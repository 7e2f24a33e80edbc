package com.welrino.welrino.models;

/**
 * Plain int codes, not an enum, running from 0 to 8 with other as the catch-all. Nothing here
 * stops an int outside that range being used.
 */
public class PaymentStatus {

    // Object refers to an order unconfirmed payment yet initiated
    public static final int started = 0;

    // Order payment is owned by a reviewer
    public static final int inReview = 1;

    // Order payment has received all funds
    public static final int completed = 2;

    // Order payment has been canceled and voided
    public static final int canceled = 3;

    // There was an error with the order payment
    public static final int error = 4;

    // Order payment is in process but not completed to receive all funds
    public static final int inProgress = 5;

    // Order payment pending to be received
    public static final int pending = 6;

    // Order payment is completed and accepted by payer
    public static final int accepted = 7;

    // Status is not recognized
    public static final int other = 8;



}
