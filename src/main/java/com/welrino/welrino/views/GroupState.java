/*
 * Per-group animation record; an animatedHeight of -1 means no height is stored.
 */
package com.welrino.welrino.views;

class GroupState {
    boolean animating;
    boolean expanding;
    int childStart;
    int animatedHeight;

    GroupState() {
        this.animating = false;
        this.expanding = false;
        this.animatedHeight = -1;
    }
}
