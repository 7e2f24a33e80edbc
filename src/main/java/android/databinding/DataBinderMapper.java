/*
 * Resolves data-bound layouts in three directions: getLayoutId turns a tag string into a layout
 * id, getDataBinder turns a layout id and its inflated root view into the matching binding object,
 * and convertBrIdToString turns a numeric binding variable id back into its name. The tag switch
 * and the binder switch list the same nine layouts, so a layout added to one must be added to the
 * other. Unknown or absent input never throws here; it yields 0 or null instead.
 */
package android.databinding;

import android.view.View;

import com.welrino.welrino.R;
import com.welrino.welrino.binding.BaseItineraryViewBinding;
import com.welrino.welrino.binding.BaseTripDetailsViewBinding;
import com.welrino.welrino.binding.FlightItineraryViewBinding;
import com.welrino.welrino.binding.LegRowBinding;
import com.welrino.welrino.binding.ResultItineraryViewBinding;
import com.welrino.welrino.binding.TripDetailsBinding;
import com.welrino.welrino.binding.TripDetailsIdenticalBinding;
import com.welrino.welrino.binding.TripDetailsNoBetterDealBinding;
import com.welrino.welrino.binding.TripDetailsNonRefundableBinding;

/**
 * Maps each data-bound layout of the app to its binding class (the part the binding compiler would
 * generate). DataBindingUtil and ViewDataBinding look this class up by name.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Each case hands the view and component to the static bind of that layout's binding class; an
     * id without a case falls through to null, which callers must read as not a data-bound layout.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_trip_details_alternative:
                return TripDetailsBinding.bind(view, bindingComponent);
            case R.layout.activity_trip_details_identical:
                return TripDetailsIdenticalBinding.bind(view, bindingComponent);
            case R.layout.activity_trip_details_no_better_deal:
                return TripDetailsNoBetterDealBinding.bind(view, bindingComponent);
            case R.layout.activity_trip_details_non_refundable:
                return TripDetailsNonRefundableBinding.bind(view, bindingComponent);
            case R.layout.base_itinerary_view:
                return BaseItineraryViewBinding.bind(view, bindingComponent);
            case R.layout.base_trip_details_view:
                return BaseTripDetailsViewBinding.bind(view, bindingComponent);
            case R.layout.flight_itinerary_view:
                return FlightItineraryViewBinding.bind(view, bindingComponent);
            case R.layout.leg_row:
                return LegRowBinding.bind(view, bindingComponent);
            case R.layout.result_itinerary_view:
                return ResultItineraryViewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout of the app has a merge root, so there is never more than one root view to bind.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException; null therefore gets the same 0 as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive: "layout/leg_row_0" yields the leg_row id, while
        // "layout/leg_row" or "Layout/leg_row_0" falls through to 0.
        switch (tag) {
            case "layout/activity_trip_details_alternative_0":
                return R.layout.activity_trip_details_alternative;
            case "layout/activity_trip_details_identical_0":
                return R.layout.activity_trip_details_identical;
            case "layout/activity_trip_details_no_better_deal_0":
                return R.layout.activity_trip_details_no_better_deal;
            case "layout/activity_trip_details_non_refundable_0":
                return R.layout.activity_trip_details_non_refundable;
            case "layout/base_itinerary_view_0":
                return R.layout.base_itinerary_view;
            case "layout/base_trip_details_view_0":
                return R.layout.base_trip_details_view;
            case "layout/flight_itinerary_view_0":
                return R.layout.flight_itinerary_view;
            case "layout/leg_row_0":
                return R.layout.leg_row;
            case "layout/result_itinerary_view_0":
                return R.layout.result_itinerary_view;
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        // The bounds check keeps the array lookup from throwing; with six names, ids 0 to 5
        // resolve, for example 3 gives "model", while -1 or 6 give null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * Each index equals the BR constant of the same name, as BR.tripDetails is 4 and sKeys[4]
         * is "tripDetails", so a new BR id must be added here at the same position.
         */
        static String[] sKeys = new String[]{"_all", "itinerary", "leg", "model", "tripDetails", "viewModel"};
    }
}
