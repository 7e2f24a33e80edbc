/*
 * Per-leg listener for a schedule radio group. It carries the leg index and the three button ids
 * from that leg's inflated layout, and forwards every change to onScheduleChanged. That method
 * writes 120, 240 or 1440 to the leg.
 */
package com.welrino.welrino.search_filters;

import android.widget.RadioGroup;

final class ScheduleCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final SetTripPreferencesActivity activity;
    private final int scheduleId120;
    private final int legIndex;
    private final int scheduleId240;
    private final int scheduleId1440;

    /**
     * legIndex sits between the first and second ids. create and onScheduleChanged use the same
     * order, so keep all three in step when editing.
     */
    private ScheduleCheckedListener(SetTripPreferencesActivity activity, int scheduleId120, int legIndex, int scheduleId240,
                                    int scheduleId1440) {
        this.activity = activity;
        this.scheduleId120 = scheduleId120;
        this.legIndex = legIndex;
        this.scheduleId240 = scheduleId240;
        this.scheduleId1440 = scheduleId1440;
    }

    public static RadioGroup.OnCheckedChangeListener create(SetTripPreferencesActivity activity, int scheduleId120, int legIndex,
                                                 int scheduleId240, int scheduleId1440) {
        return new ScheduleCheckedListener(activity, scheduleId120, legIndex, scheduleId240, scheduleId1440);
    }

    @Override
    public void onCheckedChanged(RadioGroup scheduleOptionsRadioGroup, int checkedId) {
        // The group argument is passed along but not needed for matching. Only checkedId is
        // compared with the stored ids.
        activity.onScheduleChanged(scheduleId120, legIndex, scheduleId240, scheduleId1440, scheduleOptionsRadioGroup, checkedId);
    }
}
