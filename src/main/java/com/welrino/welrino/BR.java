/*
 * DataBinderMapper's name array is indexed by these values, so the ids must stay consecutive from
 * 0 in the same order.
 */
package com.welrino.welrino;

/**
 * Data-binding variable ids of this app's layouts (the part the binding compiler would generate).
 */
public class BR {
    public static final int _all = 0;
    public static final int itinerary = 1;
    public static final int leg = 2;
    public static final int model = 3;
    public static final int tripDetails = 4;
    public static final int viewModel = 5;
}
