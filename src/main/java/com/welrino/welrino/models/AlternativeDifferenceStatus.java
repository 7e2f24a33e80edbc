/*
 * Three-way difference marker, each constant carrying the integer -1, 0 or 1 in val.
 */
package com.welrino.welrino.models;

public enum AlternativeDifferenceStatus {
    LESS(-1), DIFFERENT(0), MORE(1);

    public int val;

    AlternativeDifferenceStatus(int val){
        this.val = val;
    }
}
