package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.welrino.welrino.WelriNoApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Represents a flight itinerary.
 *
 * @see BaseItinerary
 */
public class FlightItinerary extends BaseItinerary implements Parcelable, Comparable<FlightItinerary>, Comparator<FlightItinerary> {

    /**
     * These strings are the values meant for airline_pref. The field is written to the database
     * and to parcels as plain text, so changing a value here leaves saved rows and parcels holding
     * the old text.
     */
    public static final String ANY_AIRLINE = "any_airline";
    public static final String SAME_ALLIANCES = "same_alliances";
    public static final String SAME_AIRLINES = "same_airlines";

    /**
     * Source retention means the annotation is gone after compiling and checks nothing at run
     * time, so any string can still reach airline_pref.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AirlinePreference{}

    /**
     * Flag indicating whether or not the original Itinerary data, this Itinerary was created from, contained multiple
     * travelers.
     */
    public boolean originally_had_multiple_travelers;

    /**
     * Flag indicating whether or not the user has confirmed the cancellation fee is correct.
     */
    public boolean user_confirmed_cancellation_fee;

    /**
     * Date of addition of this itinerary to Ready for View section.
     */
    public Date ready_for_view;

    /**
     * Flag indicating whether or not this itinerary is being tracked for the user.
     */
    public boolean is_tracked;

    /**
     * Flag indicating whether or not this itinerary is missing data.
     */
    public boolean has_missing_data;

    /**
     * List of missing data for this itinerary
     */
    public MissingDataList missing_data;

    /**
     * Our recommendation for this itinerary.
     */
    public DealIndicator deal_indicator;

    /**
     * A string containing alphabet and numeric characters which uniquely identifies the booking Itinerary on the airlines
     * reservation system
     */
    public String record_locator;

    /**
     * The e-ticket of this itinerary.
     */
    public String eticket;

    /**
     * The deal price of this itinerary.
     */
    public Double deal_indicator_price;

    /**
     * The currency of the deal_indicator_price.
     */
    public String deal_indicator_price_currency;

    /**
     * The amount of money saved according to the deal indicator.
     */
    public Double deal_indicator_saving;

    /**
     * The currency of the saving indicator.
     */
    public String deal_indicator_saving_currency;

    /**
     * The BookingAgent of this itinerary.
     *
     * @see BookingAgent
     */
    public BookingAgent booking_agent;

    /**
     * A list of the Traveler that need to travel on this itinerary
     *
     * @see Traveler
     * @see TravelerList
     */
    public TravelerList travelers;

    /**
     * A representation of a flight's main destination i.e. the place the traveler is traveling to or returning from.
     */
    public Airport main_destination;

    /**
     * General analytical information about this FlightItinerary.
     *
     * @see ItineraryAnalytics
     */
    public ItineraryAnalytics analytics;

    /**
     * User's airline preference.
     */
    @AirlinePreference
    public String airline_pref;

    /**
     * User's dates difference preference.
     */
    public int dates_diff_pref;

    /**
     * All information related to booking this flight.
     */
    public BookingData booking_data;

    /**
     * Constructs a FlightItinerary with all variables set.
     */
    public FlightItinerary(Date created_at, Date updated_at, String unique_id, int miles, boolean is_refundable,
                            Double price, String price_currency, Double change_fee, String change_fee_currency,
                            Double cancellation_fee, String cancellation_fee_currency, Double cancellation_fee_converted,
                            String cancellation_fee_converted_currency, String cabin_class, LegList legList,
                            boolean originally_had_multiple_travelers, boolean user_confirmed_cancellation_fee,
                            Date ready_for_view, boolean has_missing_data, ArrayList<MissingField> missing_data,
                            DealIndicator deal_indicator, String record_locator, String eticket,
                            Double deal_indicator_price, String deal_indicator_price_currency, BookingAgent booking_agent,
                            ArrayList<Traveler> travelers, Airport main_destination, ItineraryAnalytics analytics,
                            Double deal_indicator_saving, String deal_indicator_saving_currency, int dates_diff_pref,
                            @AirlinePreference String airline_pref, boolean is_tracked, BookingData booking_data) {
        // The base constructor sets the fields shared with other itineraries. Every assignment
        // below sets a field of this class only.
        super(created_at, updated_at, unique_id, miles, is_refundable, price, price_currency, change_fee,
                change_fee_currency, cancellation_fee, cancellation_fee_currency, cancellation_fee_converted,
                cancellation_fee_converted_currency, cabin_class, legList);
        this.originally_had_multiple_travelers = originally_had_multiple_travelers;
        this.user_confirmed_cancellation_fee = user_confirmed_cancellation_fee;
        this.ready_for_view = ready_for_view;
        this.has_missing_data = has_missing_data;
        this.airline_pref = airline_pref;
        // The passed ArrayList is wrapped in MissingDataList so the field has the type that the
        // adapter and the parcel code read and write. travelers is wrapped in TravelerList for the
        // same reason.
        this.missing_data = new MissingDataList(missing_data);
        this.deal_indicator = deal_indicator;
        this.record_locator = record_locator;
        this.eticket = eticket;
        this.deal_indicator_price = deal_indicator_price;
        this.deal_indicator_price_currency = deal_indicator_price_currency;
        this.booking_agent = booking_agent;
        this.travelers = new TravelerList(travelers);
        this.main_destination = main_destination;
        this.analytics = analytics;
        this.deal_indicator_saving = deal_indicator_saving;
        this.deal_indicator_saving_currency = deal_indicator_saving_currency;
        this.dates_diff_pref = dates_diff_pref;
        this.is_tracked = is_tracked;
        this.booking_data = booking_data;
    }

    /**
     * Matches on the unique_id column, which is the table's primary key, and casts the result to
     * FlightItinerary.
     */
    public static FlightItinerary queryByUniqueId(String uniqueId) {
        return new Select().from(FlightItinerary.class).where(Condition.column("unique_id").eq(uniqueId)).querySingle();
    }

    /**
     * This only logs. It never throws or changes a field, so an itinerary that fails these checks
     * is still kept and used. Booking data with a null or empty result_itinerary_id is reported.
     * Price and saving currencies that differ are reported, but only when both are non-null.
     */
    @Override
    public void verifyDetails() {
        super.verifyDetails();
        if (booking_data != null) {
            if (booking_data.result_itinerary_id == null || booking_data.result_itinerary_id.length() < 1) {
                WelriNoApp.logError("Itin id: " + unique_id + " booking data does not contain result itinerary id ");
            }
        }
        if (deal_indicator_price_currency != null && deal_indicator_saving_currency != null) {
            if (!deal_indicator_price_currency.equals(deal_indicator_saving_currency)) {
                WelriNoApp.logError("Itin id: " + unique_id + " incosistency in deal indicators currency "
                        + "deal_indicator_price_currency: " + deal_indicator_price_currency
                        + "deal_indicator_saving_currency: " + deal_indicator_saving_currency);
            }
        }
    }

    /**
     * analytics is read without a null check, so it must be set before this is called. The keys
     * keep their mixed casing, for example "isMultiTraveler" next to "CabinClass", because readers
     * of the map match the exact key text.
     */
    @Override
    public HashMap<String, Object> toAnalyticsProps(){
        HashMap<String, Object> props = super.toAnalyticsProps();
        props.put("isMultiTraveler", analytics.IsMultiTraveler);
        props.put("CabinClass", analytics.CabinClass);
        props.put("OriginArea", analytics.OriginArea);
        props.put("AgentType", analytics.AgentType);
        props.put("isDirect", analytics.isDirect);
        props.put("isRefundable", analytics.isRefundable);
        props.put("tripType", analytics.tripType);
        props.put("flightLength", analytics.FlightLength);
        props.put("DestArea", analytics.DestArea);
        return props;
    }

    /**
     * Formats the amount saved by getting this itinerary as a currency using it's currency.
     *
     * @return The amount saved by getting this itinerary as a formatted currency amount.
     */
    public String formatDealIndicatorSavingAsCurrency() {
        return formatAsCurrency(deal_indicator_saving, deal_indicator_saving_currency);
    }

    /**
     * Constructs an empty flight itinerary.
     */
    public FlightItinerary() {
    }

    /**
     * Constructs a flight itinerary with just a ready for view date set.
     */
    public FlightItinerary(Date ready_for_view) {
        // Only ready_for_view is set. Every other object field stays null and every boolean stays
        // false.
        this.ready_for_view = ready_for_view;
    }

    /**
     * Constructs a FlightItinerary with price, fee and deal indicator values set.
     */
    public FlightItinerary(Double price, Double cancellation_fee, double deal_indicator_price,
                           String price_currency, String cancellation_fee_currency,
                           String deal_indicator_price_currency, double deal_indicator_saving,
                           String deal_indicator_saving_currency) {
        // The double parameters autobox, so deal_indicator_price and deal_indicator_saving are
        // never null after this constructor. price and cancellation_fee can still be null.
        this.deal_indicator_price = deal_indicator_price;
        this.deal_indicator_price_currency = deal_indicator_price_currency;
        this.price = price;
        this.price_currency = price_currency;
        this.cancellation_fee = cancellation_fee;
        this.cancellation_fee_currency = cancellation_fee_currency;
        this.deal_indicator_saving = deal_indicator_saving;
        this.deal_indicator_saving_currency = deal_indicator_saving_currency;
    }

    // region Parcelable
    public static long getSavedItineraryCount() {
        // This sits inside the Parcelable region but does not touch any parcel. It runs a query
        // over the FlightItinerary table and returns its long result.
        return new Select().count().from(FlightItinerary.class).count();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the read order in the Parcel constructor exactly. Base
        // fields go first because super(in) reads them first.
        super.writeToParcel(dest, flags);
        dest.writeByte(originally_had_multiple_travelers ? (byte) 1 : (byte) 0);
        dest.writeByte(user_confirmed_cancellation_fee ? (byte) 1 : (byte) 0);
        // -1 stands for a null date. A Date of exactly -1 ms would therefore come back as null.
        dest.writeLong(this.ready_for_view != null ? this.ready_for_view.getTime() : -1);
        dest.writeByte(is_tracked ? (byte) 1 : (byte) 0);
        dest.writeByte(has_missing_data ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.missing_data, 0);
        // The constant's ordinal is written, not its name. Reordering or inserting DealIndicator
        // constants changes which constant a parcel decodes to. -1 stands for null.
        dest.writeInt(this.deal_indicator == null ? -1 : this.deal_indicator.ordinal());
        dest.writeString(this.record_locator);
        dest.writeString(this.eticket);
        // writeValue keeps a null Double as null, which writeDouble could not do. The reads use
        // readValue to match.
        dest.writeValue(this.deal_indicator_price);
        dest.writeString(this.deal_indicator_price_currency);
        dest.writeValue(this.deal_indicator_saving);
        dest.writeString(this.deal_indicator_saving_currency);
        dest.writeParcelable(this.booking_agent, 0);
        dest.writeParcelable(this.travelers, 0);
        dest.writeParcelable(this.main_destination, 0);
        dest.writeParcelable(this.analytics, 0);
        dest.writeString(airline_pref);
        dest.writeInt(dates_diff_pref);
        dest.writeParcelable(booking_data, 0);
    }

    @SuppressWarnings("WeakerAccess")
    protected FlightItinerary(Parcel in) {
        // This must run before any other read, because the base fields were written first.
        super(in);
        originally_had_multiple_travelers = in.readByte() != 0;
        user_confirmed_cancellation_fee = in.readByte() != 0;
        long tmpReady_for_view = in.readLong();
        this.ready_for_view = tmpReady_for_view == -1 ? null : new Date(tmpReady_for_view);
        this.is_tracked = in.readByte() != 0;
        this.has_missing_data = in.readByte() != 0;
        this.missing_data = in.readParcelable(MissingDataList.class.getClassLoader());
        int tmpDeal_indicator = in.readInt();
        // The int indexes values(), so it only decodes correctly against the same constant order
        // that wrote it.
        this.deal_indicator = tmpDeal_indicator == -1 ? null : DealIndicator.values()[tmpDeal_indicator];
        this.record_locator = in.readString();
        this.eticket = in.readString();
        this.deal_indicator_price = (Double) in.readValue(Double.class.getClassLoader());
        this.deal_indicator_price_currency = in.readString();
        this.deal_indicator_saving = (Double) in.readValue(Double.class.getClassLoader());
        this.deal_indicator_saving_currency = in.readString();
        this.booking_agent = in.readParcelable(BookingAgent.class.getClassLoader());
        this.travelers = in.readParcelable(TravelerList.class.getClassLoader());
        this.main_destination = in.readParcelable(Airport.class.getClassLoader());
        this.analytics = in.readParcelable(ItineraryAnalytics.class.getClassLoader());
        this.airline_pref = in.readString();
        this.dates_diff_pref = in.readInt();
        this.booking_data = in.readParcelable(BookingData.class.getClassLoader());
    }

    /**
     * Parcelable needs this field to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<FlightItinerary> CREATOR = new Creator<FlightItinerary>() {
        @Override
        public FlightItinerary createFromParcel(Parcel source) {
            return new FlightItinerary(source);
        }

        @Override
        public FlightItinerary[] newArray(int size) {
            return new FlightItinerary[size];
        }
    };
    // endregion

    @Override
    public int compare(FlightItinerary l, FlightItinerary r) {
        // Booked flights goes to the top
        if (l.booking_data != null && r.booking_data != null) {
            // When both are booked, the higher status sorts first and equal status counts as a
            // tie. Departure and price are not compared in this case. Example: status 2 against
            // status 1 returns -1, so the status 2 itinerary comes first.
            return l.booking_data.status <= r.booking_data.status ? (l.booking_data.status == r.booking_data.status ? 0 : 1) : -1;
        } else if (l.booking_data == null && r.booking_data != null) {
            // A booked itinerary always sorts before an unbooked one.
            return 1;
        } else if (l.booking_data != null) {
            return -1;
        }

        // This is reached only when neither itinerary has booking data. The earlier departure
        // sorts first. If either date is null or the dates are equal, the order falls through to
        // price.
        Date leftDepartureDate = l.getDepartureTimeForItinerary();
        Date rightDepartureDate = r.getDepartureTimeForItinerary();
        if (leftDepartureDate != null && rightDepartureDate != null) {
            if (leftDepartureDate.compareTo(rightDepartureDate) > 0) {
                return 1;
            } else if (leftDepartureDate.compareTo(rightDepartureDate) < 0) {
                return -1;
            }
        }
        Double leftPrice = l.price;
        Double rightPrice = r.price;
        if (leftPrice != null && rightPrice != null) {
            // The higher price sorts first, and equal prices tie. If either price is null, the
            // result is 0.
            return leftPrice > rightPrice ? -1 : (leftPrice < rightPrice ? 1 : 0);
        } else {
            return 0;
        }
    }

    @Override
    public int compareTo(FlightItinerary another) {
        // The natural ordering is the same as the Comparator, so sorting with either gives the
        // same order.
        return compare(this, another);
    }
}
