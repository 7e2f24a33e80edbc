/*
 * Forwards every change in the date-difference radio group to onDatesDiffChanged, together with
 * the four button ids captured at creation. The activity turns a matching id into its position, 0
 * to 3.
 */
package com.welrino.welrino.search_filters;

import android.widget.RadioGroup;

final class DatesDiffCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final SetTripPreferencesActivity activity;
    private final int dateDiffId1;
    private final int dateDiffId2;
    private final int dateDiffId0;
    private final int dateDiffId3;

    private DatesDiffCheckedListener(SetTripPreferencesActivity activity, int dateDiffId0, int dateDiffId1, int dateDiffId2,
                                     int dateDiffId3) {
        this.activity = activity;
        this.dateDiffId0 = dateDiffId0;
        this.dateDiffId1 = dateDiffId1;
        this.dateDiffId2 = dateDiffId2;
        this.dateDiffId3 = dateDiffId3;
    }

    public static RadioGroup.OnCheckedChangeListener create(SetTripPreferencesActivity activity, int dateDiffId0, int dateDiffId1,
                                                 int dateDiffId2, int dateDiffId3) {
        return new DatesDiffCheckedListener(activity, dateDiffId0, dateDiffId1, dateDiffId2, dateDiffId3);
    }

    @Override
    public void onCheckedChanged(RadioGroup datesGroup, int checkedId) {
        // An id matching none of the four, including -1 from a cleared group, is only logged by
        // the activity.
        activity.onDatesDiffChanged(dateDiffId0, dateDiffId1, dateDiffId2, dateDiffId3, datesGroup, checkedId);
    }
}
