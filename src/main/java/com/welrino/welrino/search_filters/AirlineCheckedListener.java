/*
 * Forwards every change in the airline radio group to SetTripPreferencesActivity.onAirlineChanged.
 * The three button ids are captured when the listener is built, so the activity can map the
 * checked id to a preference string.
 */
package com.welrino.welrino.search_filters;

import android.widget.RadioGroup;

final class AirlineCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final SetTripPreferencesActivity activity;
    private final int sameAlliancesId;
    private final int anyAirlineId;
    private final int sameAirlinesId;

    /**
     * Ids are view ids read from the found buttons. The parameter order (same airlines, same
     * alliances, any airline) must match both create and onAirlineChanged.
     */
    private AirlineCheckedListener(SetTripPreferencesActivity activity, int sameAirlinesId, int sameAlliancesId,
                                   int anyAirlineId) {
        this.activity = activity;
        this.sameAirlinesId = sameAirlinesId;
        this.sameAlliancesId = sameAlliancesId;
        this.anyAirlineId = anyAirlineId;
    }

    public static RadioGroup.OnCheckedChangeListener create(SetTripPreferencesActivity activity, int sameAirlinesId, int sameAlliancesId,
                                                 int anyAirlineId) {
        return new AirlineCheckedListener(activity, sameAirlinesId, sameAlliancesId, anyAirlineId);
    }

    @Override
    public void onCheckedChanged(RadioGroup airlineGroup, int checkedId) {
        // checkedId is -1 when the group's selection is cleared, and the activity logs that as an
        // unknown choice.
        activity.onAirlineChanged(sameAirlinesId, sameAlliancesId, anyAirlineId, airlineGroup, checkedId);
    }
}
