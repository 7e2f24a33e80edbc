/*
 * Describes one search result for a user itinerary and provides static queries over stored
 * results. It adds rank, savings, identity, airline category and date-shift data to the fields of
 * BaseItinerary. getFilteredResults is the core: it selects results for a FlightItinerary by
 * user_itinerary_id, date shift and airline text, then drops those whose legs exceed the base
 * itinerary's per-leg scheduling or stop limits. The count helpers compare its size with the raw
 * row count. The model also travels as a Parcelable, with the superclass writing its fields before
 * this class writes its own.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.welrino.welrino.WelriNoApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultItinerary extends BaseItinerary implements Parcelable {
    public String user_itinerary_id;

    public int rank;

    public Double savings;

    public String savings_currency;

    public boolean is_identical;

    public StatusExtras status_extras;

    public ResultItineraryAnalytics analytics;

    public String airline_categories;

    public int dates_diff;

    public String formatSavingsAsCurrency() {
        return formatAsCurrency(savings, savings_currency);
    }

    public static long getResultCountForItinerary(FlightItinerary itinerary) {
        return getResultCountForItinerary(itinerary.unique_id);
    }

    /**
     * Counts every stored result linked to the itinerary id, with no preference filtering.
     */
    public static long getResultCountForItinerary(String itineraryUniqueId) {
        return new Select()
                .count()
                .from(ResultItinerary.class)
                .where(Condition.column("user_itinerary_id").eq(itineraryUniqueId))
                .count();
    }

    /**
     * Hidden results are those stored but removed by getFilteredResults; for example, 10 stored
     * rows of which 7 pass give 3. The long count is narrowed to int before subtracting.
     */
    public static int getNumberOfHiddenResultsForItinerary(String itinararyUniqueId) {
        return (int)getResultCountForItinerary(itinararyUniqueId) - getFilteredResultCountForItinerary(itinararyUniqueId);
    }

    public static int getFilteredResultCountForItinerary(String itinararyUniqueId) {
        return ResultItinerary.getFilteredResults(itinararyUniqueId).size();
    }

    public static List<ResultItinerary> getFilteredResults(FlightItinerary itinerary) {
        return getFilteredResults(itinerary, null);
    }

    public static List<ResultItinerary> getFilteredResults(String itineraryUniqueId) {
        return getFilteredResults(FlightItinerary.queryByUniqueId(itineraryUniqueId));
    }

    /**
     * When results is given, the database query and its date and airline conditions are skipped,
     * and only the per-leg checks below apply to that list.
     */
    public static List<ResultItinerary> getFilteredResults(FlightItinerary itinerary, List<ResultItinerary> results) {

        // use db query if no results given
        if(results == null) {
            // Selects results whose dates_diff is at most the itinerary's dates_diff_pref and
            // whose airline_categories contains airline_pref anywhere: format turns a pref of AA
            // into the LIKE pattern %AA%.
            results = new Select()
                    .from(ResultItinerary.class)
                    .where(
                            Condition.column("user_itinerary_id").eq(itinerary.unique_id),
                            Condition.column("dates_diff").lessThanOrEq(itinerary.dates_diff_pref),
                            Condition.column("airline_categories").like(
                            String.format("%%%s%%", itinerary.airline_pref)
                            ))
                    .queryList();
        }

        // filter out based on leg params (stops, times)
        List<ResultItinerary> filteredResults = new ArrayList<>();
        for (ResultItinerary result : results) {

            boolean passedAllFilters = true;
            List<Leg> resultLegs = result.legs();
            // Legs are compared by position, so the itinerary must have at least as many legs as
            // each result; result leg i is checked against base leg i.
            for (int i = 0; i < resultLegs.size(); i++) {
                Leg resultLeg = resultLegs.get(i);
                Leg baseLeg = itinerary.legs().get(i);


                // A result fails as soon as one leg exceeds either limit, while equal values pass.
                // With a stops_diff_pref of 1, a leg with stops_diff 2 removes the result and a
                // leg with 1 keeps it.
                if(resultLeg.scheduling_diff > baseLeg.scheduling_diff_pref ||
                        resultLeg.stops_diff > baseLeg.stops_diff_pref) {
                    passedAllFilters = false;
                    break;
                }
            }

            if(passedAllFilters) {
                filteredResults.add(result);
            }
        }
        return filteredResults;
    }

    @Override
    public void verifyDetails() {
        super.verifyDetails();

        // savings is a Double unboxed for the comparison, so it must be set before this check
        // runs; negative values are only logged, not changed.
        if(this.savings < 0) {
            WelriNoApp.logError(String.format("Itin id: %s Negative savings: %s", unique_id, this.savings));
        }
    }

    /**
     * ***************************************************************************
     * PARCELABLE
     * ****************************************************************************
     */

    public ResultItinerary(Date created_at, Date updated_at, String unique_id, int miles,
                           boolean is_refundable, Double price, String price_currency,
                           Double change_fee, String change_fee_currency,
                           Double cancellation_fee, String cancellation_fee_currency,
                           Double cancellation_fee_converted, String cancellation_fee_converted_currency,
                           String cabin_class, LegList legList,
                           boolean is_identical, int rank, StatusExtras status_extras,
                           Double savings, String savings_currency, int dates_diff,
                           String airline_categories) {
        // analytics and user_itinerary_id are not among the parameters and stay null after this
        // constructor.
        super(created_at, updated_at, unique_id, miles, is_refundable,
                price, price_currency, change_fee, change_fee_currency,
                cancellation_fee, cancellation_fee_currency,
                cancellation_fee_converted, cancellation_fee_converted_currency,
                cabin_class, legList);
        this.is_identical = is_identical;
        this.rank = rank;
        this.savings = savings;
        this.savings_currency = savings_currency;
        this.status_extras = status_extras;
        this.airline_categories = airline_categories;
        this.dates_diff = dates_diff;
    }

    public ResultItinerary() { super(); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Field order after super.writeToParcel must match the reads in the Parcel constructor
        // exactly, because a parcel is read back in sequence. is_identical is written as one byte,
        // 1 or 0.
        dest.writeByte(this.is_identical ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        dest.writeParcelable(this.status_extras, 0);
        dest.writeParcelable(this.analytics, 0);
        // writeValue records a type tag with the value, so a null savings survives the round trip,
        // which writeDouble could not do.
        dest.writeValue(this.savings);
        dest.writeString(this.savings_currency);
        dest.writeString(this.user_itinerary_id);
        dest.writeString(this.airline_categories);
        dest.writeInt(this.dates_diff);
    }

    /**
     * Reads the superclass fields first, then this class's fields in the order writeToParcel wrote
     * them.
     */
    protected ResultItinerary(Parcel in) {
        super(in);
        this.is_identical = in.readByte() != 0;
        this.rank = in.readInt();
        this.status_extras = in.readParcelable(StatusExtras.class.getClassLoader());
        this.analytics = in.readParcelable(ResultItineraryAnalytics.class.getClassLoader());
        this.savings = (Double) in.readValue(Double.class.getClassLoader());
        this.savings_currency = in.readString();
        this.user_itinerary_id = in.readString();
        this.airline_categories = in.readString();
        this.dates_diff = in.readInt();
    }

    /**
     * Android rebuilds parcelled instances through this static CREATOR, which delegates to the
     * Parcel constructor.
     */
    public static final Creator<ResultItinerary> CREATOR = new Creator<ResultItinerary>() {
        public ResultItinerary createFromParcel(Parcel source) {
            return new ResultItinerary(source);
        }

        public ResultItinerary[] newArray(int size) {
            return new ResultItinerary[size];
        }
    };
}
