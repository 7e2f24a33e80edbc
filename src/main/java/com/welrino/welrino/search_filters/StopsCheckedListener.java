/*
 * Per-leg listener for a stops radio group. It carries the leg index and the three button ids from
 * that leg's stops row, and forwards every change to onStopsChanged. That method writes 0, 1 or 2
 * to the leg at that index.
 */
package com.welrino.welrino.search_filters;

import android.widget.RadioGroup;

final class StopsCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final SetTripPreferencesActivity activity;
    private final int sameId;
    private final int legIndex;
    private final int oneStopDiffId;
    private final int twoStopsDiffId;

    /**
     * legIndex sits between the first and second ids. create and onStopsChanged follow the same
     * order and must stay in step.
     */
    private StopsCheckedListener(SetTripPreferencesActivity activity, int sameId, int legIndex, int oneStopDiffId,
                                 int twoStopsDiffId) {
        this.activity = activity;
        this.sameId = sameId;
        this.legIndex = legIndex;
        this.oneStopDiffId = oneStopDiffId;
        this.twoStopsDiffId = twoStopsDiffId;
    }

    public static RadioGroup.OnCheckedChangeListener create(SetTripPreferencesActivity activity, int sameId, int legIndex,
                                                 int oneStopDiffId, int twoStopsDiffId) {
        return new StopsCheckedListener(activity, sameId, legIndex, oneStopDiffId, twoStopsDiffId);
    }


    @Override
    public void onCheckedChanged(RadioGroup stopsOptionsRadioGroup, int checkedId) {
        // An id matching none of the three, including -1 from a cleared group, is ignored by
        // onStopsChanged with no log.
        activity.onStopsChanged(sameId, legIndex, oneStopDiffId, twoStopsDiffId, stopsOptionsRadioGroup, checkedId);
    }
}
