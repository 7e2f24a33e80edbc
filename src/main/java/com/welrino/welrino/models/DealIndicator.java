/*
 * Enumerates deal verdicts, each tied to a short string resource, and maps some verdicts to a
 * longer localized text that needs a Context to resolve.
 */
package com.welrino.welrino.models;

import android.content.Context;

import com.welrino.welrino.R;

public enum DealIndicator {
    MissingDetails (R.string.details_needed_string),
    /**
     * HasBetterIdenticalDeal and HasBetterAlternativeDeal share the same short string resource.
     */
    HasBetterIdenticalDeal (R.string.cheaper_deal_string),
    HasBetterAlternativeDeal (R.string.cheaper_deal_string),
    NoBetterDealFound (R.string.no_better_deal_string);

    public int stringResourceId;

    DealIndicator(int stringResourceId) {
        this.stringResourceId = stringResourceId;
    }

    public static String getLongIndicatorString(Context context, DealIndicator dealIndicator){
        // Only HasBetterIdenticalDeal and NoBetterDealFound set text. MissingDetails and
        // HasBetterAlternativeDeal return this initial value unchanged, and a null argument makes
        // the switch throw NullPointerException.
        String returnString = "";

        switch (dealIndicator){
            case MissingDetails:
                break;
            case HasBetterIdenticalDeal:
                returnString = context.getString(R.string.cheaper_alternative_deal_number_string);
                break;
            case HasBetterAlternativeDeal:
                break;
            case NoBetterDealFound:
                returnString = context.getString(R.string.no_better_deal_found_string);
                break;
        }
        return returnString;
    }
}
