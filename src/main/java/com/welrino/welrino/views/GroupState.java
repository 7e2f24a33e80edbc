package com.welrino.welrino.views;

/**
 * animatedHeight of -1 means no height is recorded, so a collapse measures instead.
 */
class GroupState {
    boolean expanded;
    boolean animating;
    int childStart;
    int animatedHeight;

    GroupState() {
        this.expanded = false;
        this.animating = false;
        this.animatedHeight = -1;
    }
}
