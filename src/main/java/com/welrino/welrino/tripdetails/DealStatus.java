/*
 * Fixed set of four deal states, each an enum constant compared by identity.
 */
package com.welrino.welrino.tripdetails;

public enum DealStatus {
    Identical,
    Alternative,
    NoBetterDeal,
    NonRefundable
}
