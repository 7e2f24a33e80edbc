/*
 * Models a priced flight itinerary as a LegList of legs, each holding ordered BaseSegment flights,
 * plus refundability, cabin class, and price and fee amounts with their currency codes. The first
 * and last segments are reached through null-checked accessors that report each malformed shape to
 * Crashlytics and return null, and the airport and departure-time getters build on them. Display
 * helpers turn the legs into a date range, an airline label with an asynchronously loaded logo,
 * and whole-unit currency strings, while toAnalyticsProps condenses the same data into an event
 * property map. writeToParcel and the Parcel constructor must keep the same field order, after the
 * parent's own fields.
 */
package com.welrino.welrino.models;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.data.DataManager;

import org.joda.time.Duration;
import org.joda.time.Period;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public class BaseItinerary extends BaseDBModel implements Parcelable {
	public String unique_id;
	public int miles;
	public boolean is_refundable;
	public Double price;
	public String price_currency;
	public Double change_fee;
	public String change_fee_currency;
	public Double cancellation_fee;
	public String cancellation_fee_currency;
	public Double cancellation_fee_converted;
	public String cancellation_fee_converted_currency;
	public String cabin_class;
	public LegList legList;
	/**
	 * Prints English month abbreviations whatever the device locale, e.g. "Mar 05";
	 * getItineraryDatesString formats both ends of the range with it.
	 */
	final static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.US);
	final static SimpleDateFormat dateFormatWithYear = new SimpleDateFormat("dd MMM yyyy", Locale.US);

	/**
	 * Dereferences legList without a check, so a null legList throws NullPointerException here;
	 * getFirstSegment and getLastSegment test legList before calling this.
	 */
	public ArrayList<Leg> legs() {
		return legList.legs;
	}

	public BaseSegment getFirstSegment() {
		// Each guard below logs its own message naming the itinerary and returns null, so callers
		// get either a usable first segment or null, never an exception for a missing leg, an
		// empty or null segment list, or a null entry.
		BaseSegment first = null;
		if (legList == null) {
			String errorMessage="itin id: "+unique_id+" leglist is null";
			Crashlytics.logException(new Throwable(errorMessage));
			return first;
		}
		if (legs().size() < 1) {
			String errorMessage="itin id: "+unique_id+" legs size is 0";
			Crashlytics.logException(new Throwable(errorMessage));
			return first;
		}
		if(legs().get(0).segments==null){
			String errorMessage="itin id: "+unique_id+" segments is null";
			Crashlytics.logException(new Throwable(errorMessage));
			return first;
		}
		if (legs().get(0).segments.size() < 1) {
			String errorMessage="itin id: "+unique_id+" leg with no segments";
			Crashlytics.logException(new Throwable(errorMessage));
			return first;
		}
		if (legs().get(0).segments.get(0) == null) {
			String errorMessage="itin id: "+unique_id+" first segment is null";
			Crashlytics.logException(new Throwable(errorMessage));
			return first;
		}
		first = legs().get(0).segments.get(0);
		return first;
	}

	/**
	 * Returns null both when getFirstSegment found nothing, which it has already logged, and when
	 * the segment has no departure airport, which is logged here.
	 */
	public Airport getDepartureAirport() {
		Airport departureAirport = null;
		BaseSegment first = getFirstSegment();
		if (first != null) {
			if (first.departure_airport == null) {
				String errorMessage="itin id: "+unique_id+" departure airport in first segment is null";
				Crashlytics.logException(new Throwable(errorMessage));
				return departureAirport;
			}
			departureAirport = first.departure_airport;
		}
		return departureAirport;
	}

	public Date getDepartureTimeForItinerary() {
		Date departureDate= null;
		BaseSegment first = getFirstSegment();
		if(first==null){
			return departureDate;
		}
		// Re-reads the same first segment that getFirstSegment returned; its non-null result
		// guarantees these indexes exist.
		if (legs().get(0).segments.get(0).departure_time==null){
			String errorMessage="itin id: "+unique_id+" departure time in first segment is null";
			Crashlytics.logException(new Throwable(errorMessage));
			return departureDate;
		}
		departureDate = legs().get(0).segments.get(0).departure_time;
	return departureDate;
	}

	/**
	 * Mirrors getFirstSegment on the last segment of the last leg; with a single leg of one
	 * segment both methods return the same object.
	 */
	public BaseSegment getLastSegment() {
		BaseSegment last = null;
		if (legList == null) {
			String errorMessage="itin id: "+unique_id+" leglist is null";
			Crashlytics.logException(new Throwable(errorMessage));
			return last;
		}
		if (legs().size() < 1) {
			String errorMessage="itin id: "+unique_id+" legs size is 0";
			Crashlytics.logException(new Throwable(errorMessage));
			return last;
		}
		if(legs().get(legs().size() - 1).segments==null){
			String errorMessage="itin id: "+unique_id+" segments is null";
			Crashlytics.logException(new Throwable(errorMessage));
			return last;
		}
		if (legs().get(legs().size() - 1).segments.size() < 1) {
			String errorMessage="itin id: "+unique_id+" leg with no segments";
			Crashlytics.logException(new Throwable(errorMessage));
			return last;
		}
		if (legs().get(legs().size() - 1).segments.get(legs().get(legs().size() - 1).segments.size() - 1) == null) {
			String errorMessage="itin id: "+unique_id+" last segment is null";
			Crashlytics.logException(new Throwable(errorMessage));
			return last;
		}
		last = legs().get(legs().size() - 1).segments.get(legs().get(legs().size() - 1).segments.size() - 1);
		return last;
	}

	public Airport getArrivalAirport() {
		Airport arrivalAirport = null;
		BaseSegment last = getLastSegment();
		if (last != null) {
			// As with getDepartureAirport, null means either no last segment or no arrival airport
			// on it.
			if (last.arrival_airport == null) {
				String errorMessage="itin id: "+unique_id+" arrival airport in last segment is null";
				Crashlytics.logException(new Throwable(errorMessage));
				return arrivalAirport;
			}
			arrivalAirport = last.arrival_airport;
		}
		return arrivalAirport;
	}

	/**
	 * Needs at least one leg, and the first leg must have at least one segment. Only the second
	 * date tolerates an empty segment list. Without a first departure time it returns null.
	 */
	public String getItineraryDatesString() {
		String itineraryDatesString = null;
		ArrayList<BaseSegment> firstSegList;
		ArrayList<BaseSegment> lastSegList;

		if (legs().size() < 1) {
			WelriNoApp.logError("Itinerary " + unique_id + " must contain at least one leg");
			Crashlytics.logException(new Throwable("itin with no lges"));
			return itineraryDatesString;
		}

		// The get(0) below throws if the first leg's segment list is null or empty, since only the
		// leg count has been checked at this point.
		firstSegList = legs().get(0).segments;
		lastSegList = legs().get(legs().size() - 1).segments;

		Date originDate = firstSegList.get(0).departure_time;
		if (originDate == null) {
			return itineraryDatesString;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(originDate);
		String originsDateString = dateFormat.format(originDate);
		String destinationsDateString;

		// With an empty last leg, or a last segment without a departure time, the result ends in a
		// dangling separator, e.g. "Mar 05 - ".
		if (lastSegList.size() < 1 || lastSegList.get(lastSegList.size() - 1).departure_time == null) {
			destinationsDateString = "";
		} else {
			Date destinationDate = lastSegList.get(lastSegList.size() - 1).departure_time;
			calendar.setTime(destinationDate);
			destinationsDateString = dateFormat.format(destinationDate);
		}
		// The end of the range is the last segment's departure time, not its arrival time, so a
		// final flight departing late on one day and landing the next still shows its departure
		// day, e.g. "Mar 05 - Mar 12".
		itineraryDatesString = String.format("%s - %s", originsDateString, destinationsDateString);
		return itineraryDatesString;
	}

	/**
	 * Needs at least one segment. Airlines are de-duplicated through Airline's equals/hashCode,
	 * and null airlines collapse into one entry. When every airline is null the view is left as is.
	 */
	public void setAirlineNameAndLogo(final Context context, final TextView view) {
		// Segments are flattened across all legs, so an outbound flight and a return flight on
		// different carriers count as multiple airlines.
		ArrayList<BaseSegment> allSegments = getAllSegments();
		HashSet<Airline> airlines = new HashSet<Airline>();
		for (BaseSegment seg : allSegments) {
			airlines.add(seg.airline);
		}

		// More than one distinct entry, including a null next to a named airline, switches to the
		// generic multiple-airlines label and a bundled icon without any network request.
		if (airlines.size() > 1) {
			view.setText(R.string.multiple_airlines);
			Drawable drawable = ContextCompat.getDrawable(context, R.drawable.many_airlines_logo);
			view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else if (allSegments.get(0).airline != null) {
			view.setText(allSegments.get(0).airline.name);
			String airlineCode = allSegments.get(0).airline.iata;
			// The logo is requested as a square with sides of airline_logo_size, from the
			// airline_logo_url string resource filled with the IATA code.
			int size = context.getResources().getDimensionPixelSize(R.dimen.airline_logo_size);
			DataManager.getInstance(context).getImageLoader().get(
					context.getString(R.string.airline_logo_url, airlineCode), new ImageLoader.ImageListener() {
						@Override
						public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
							String logTag = "";
							// Volley's ImageLoader calls onResponse at once with a null bitmap
							// when the image is not cached, so this warning appears on every cache
							// miss before a second call brings the bitmap.
							if (response.getBitmap() != null) {
								BitmapDrawable bd = new BitmapDrawable(context.getResources(), response.getBitmap());
								view.setCompoundDrawablesWithIntrinsicBounds(bd, null, null, null);
								WelriNoApp.logInfo(logTag + "Success in loading airline logo");
							} else {
								WelriNoApp.logWarning(logTag + "Empty bitmap for airline logo");
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							WelriNoApp.logError("Failure in loading airline logo. error message: " + error.getMessage());
						}
					}, size, size);
		}
	}

	public String formatAsCurrency(double amount, String currencyCode) {
		// Grouping, separators and symbol placement follow the device's default locale, and only
		// the symbol is swapped. Fractions are dropped using DecimalFormat's default half-even
		// rounding, so 1234.6 with "EUR" on a US-English device prints "€1,235".
		NumberFormat format = NumberFormat.getCurrencyInstance();
		format.setMaximumFractionDigits(0);
		Currency currency;
		// A null or empty code falls back to US dollars, while an unknown non-empty code makes
		// Currency.getInstance throw IllegalArgumentException.
		if (TextUtils.isEmpty(currencyCode)) {
			currency = Currency.getInstance("USD");
		} else {
			currency = Currency.getInstance(currencyCode);
		}

		// The symbol is looked up for Locale.US, so "USD" yields "$" even where the device locale
		// would print a different symbol.
		String currencySymbol = currency.getSymbol(Locale.US);
		// The cast depends on getCurrencyInstance returning a DecimalFormat, which the platform
		// implementation does.
		DecimalFormat decimalFormat = (DecimalFormat) format;
		DecimalFormatSymbols s = decimalFormat.getDecimalFormatSymbols();
		s.setCurrencySymbol(currencySymbol);
		decimalFormat.setDecimalFormatSymbols(s);
		return format.format(amount);
	}

	public String formatPriceAsCurrency() {
		// A null price is caught here because unboxing it into formatAsCurrency's double parameter
		// would throw.
		if (price == null) {
			return "N/A";
		}
		return formatAsCurrency(price, price_currency);
	}

	/**
	 * As in formatPriceAsCurrency, a fee that is not set reads "N/A".
	 */
	public String formatCancellationFeeAsCurrency() {
		if (cancellation_fee == null) {
			return "N/A";
		}
		return formatAsCurrency(cancellation_fee, cancellation_fee_currency);
	}

	public String formatChangeFeeAsCurrency() {
		if (change_fee == null) {
			return "N/A";
		}
		return formatAsCurrency(change_fee, change_fee_currency);
	}

	private String getFlightLengthBucket() {
		// Starts at zero, so an itinerary whose legs list is empty is bucketed as "short".
		int longestLegMinutes = 0;
		for (Leg leg : legs()) {
			int legLength = leg.getTotalLegDuration();
			if (legLength > longestLegMinutes) {
				longestLegMinutes = legLength;
			}
		}
		// longest leg duration converted from minutes to milliseconds
		Period period = new Duration(longestLegMinutes * 60 * 1000).toPeriod();
		if (period.getHours() <= 3)
			return("short");
		if (3 < period.getHours() && period.getHours() <= 6)
			return ("medium");
		if ( 6 < period.getHours() && period.getHours() <=12 )
			return("long");
		if (period.getHours() > 12)
			return("extra long");
		return null;
	}

	public HashMap<String, Object> toAnalyticsProps() {
		// getAllSegments, and therefore this method, throws if legList is null.
		ArrayList<BaseSegment> allSegments = getAllSegments();
		HashMap<String, Object> props = new HashMap<String, Object>();

		props.put("isRefundable", is_refundable);
		props.put("cabinClass", cabin_class);
		// Direct means exactly one segment across all legs.
		props.put("isDirect", legs() != null && allSegments != null && allSegments.size() == 1);
		if (allSegments != null) {
			String tripType = null;
			// A round trip is recognised only as exactly two segments where the first departure
			// and the last arrival share an airport code, compared case-insensitively. A round
			// trip with connections, such as two legs of two segments each, gets no tripType key,
			// and neither does a single leg with one connection.
			if (allSegments.size() == 1) {
				tripType = "oneway";
			} else if (allSegments.size() == 2 && getDepartureAirport() != null && getArrivalAirport() != null
					&& getDepartureAirport().airport_code.equalsIgnoreCase(getArrivalAirport().airport_code)) {
				tripType = "roundtrip";
			} else if (legs().size() > 2) {
				tripType = "multidest";
			}
			if (tripType != null) {
				props.put("tripType", tripType);
			}
		}

		String flightLength = getFlightLengthBucket();
		if (flightLength != null) {
			props.put("flightLength", flightLength);
		}
		return props;

	}

	public ArrayList<BaseSegment> getAllSegments() {
		// Copies segments in leg order into a new list, so changing the result leaves the legs
		// untouched; a leg with a null segment list makes addAll throw NullPointerException.
		ArrayList<BaseSegment> allSegments = new ArrayList<BaseSegment>();
		for (Leg leg : legs()) {
			allSegments.addAll(leg.segments);
		}
		return allSegments;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's fields go first, and the Parcel constructor reads them first through
		// super(in); every field after that must keep the same order in both places.
		super.writeToParcel(dest, flags);
		dest.writeString(this.unique_id);
		dest.writeInt(this.miles);
		dest.writeByte(is_refundable ? (byte) 1 : (byte) 0);
		// writeValue tags each boxed Double, so a null price or fee comes back as null, which
		// writeDouble could not express.
		dest.writeValue(this.price);
		dest.writeString(this.price_currency);
		dest.writeValue(this.change_fee);
		dest.writeString(this.change_fee_currency);
		dest.writeValue(this.cancellation_fee);
		dest.writeString(this.cancellation_fee_currency);
		dest.writeValue(this.cancellation_fee_converted);
		dest.writeString(this.cancellation_fee_converted_currency);
		dest.writeString(this.cabin_class);
		dest.writeParcelable(this.legList, 0);
	}

	public BaseItinerary(Date created_at, Date updated_at, String unique_id, int miles, boolean is_refundable,
			Double price, String price_currency, Double change_fee, String change_fee_currency,
			Double cancellation_fee, String cancellation_fee_currency, Double cancellation_fee_converted,
			String cancellation_fee_converted_currency, String cabin_class, LegList legList) {
		super(created_at, updated_at);
		this.unique_id = unique_id;
		this.miles = miles;
		this.is_refundable = is_refundable;
		this.price = price;
		this.price_currency = price_currency;
		this.change_fee = change_fee;
		this.change_fee_currency = change_fee_currency;
		this.cancellation_fee = cancellation_fee;
		this.cancellation_fee_currency = cancellation_fee_currency;
		this.cancellation_fee_converted = cancellation_fee_converted;
		this.cancellation_fee_converted_currency = cancellation_fee_converted_currency;
		this.cabin_class = cabin_class;
		this.legList = legList;
	}

	/**
	 * Leaves legList null, so legs(), and any helper that calls it without a check, throws until
	 * legList is assigned.
	 */
	public BaseItinerary() {
	}

	public BaseItinerary(LegList legList) {
		this.legList = legList;
	}

	/**
	 * Wraps a plain list of legs in a new LegList.
	 */
	public BaseItinerary(ArrayList<Leg> legList) {
		this.legList = new LegList(legList);
	}

	/**
	 * Rebuilds through the Parcel constructor, so objects read through this Creator are plain
	 * BaseItinerary instances.
	 */
	public static final Creator<BaseItinerary> CREATOR = new Creator<BaseItinerary>() {
		public BaseItinerary createFromParcel(Parcel source) {
			return new BaseItinerary(source);
		}

		public BaseItinerary[] newArray(int size) {
			return new BaseItinerary[size];
		}
	};

	protected BaseItinerary(Parcel in) {
		super(in);
		this.unique_id = in.readString();
		this.miles = in.readInt();
		this.is_refundable = in.readByte() != 0;
		// readValue returns null for a value written as null, matching the writeValue calls above.
		this.price = (Double) in.readValue(Double.class.getClassLoader());
		this.price_currency = in.readString();
		this.change_fee = (Double) in.readValue(Double.class.getClassLoader());
		this.change_fee_currency = in.readString();
		this.cancellation_fee = (Double) in.readValue(Double.class.getClassLoader());
		this.cancellation_fee_currency = in.readString();
		this.cancellation_fee_converted = (Double) in.readValue(Double.class.getClassLoader());
		this.cancellation_fee_converted_currency = in.readString();
		this.cabin_class = in.readString();
		this.legList = in.readParcelable(LegList.class.getClassLoader());
	}

	/**
	 * The critical-details check runs first, and the findings of both checks are only logged; the
	 * itinerary itself is never changed.
	 */
	public void verifyDetails() {
		verifyCriticalDetails();
		verifyCurrenciesConsistency();
	}

	private void verifyCriticalDetails() {
		boolean missingData = false;
		String errorMessage = "Itin id: "+unique_id;
		// Visits every segment of every leg and needs legList, each segment list and each segment
		// to be non-null.
		for (int legInd = 0; legInd < legList.legs.size(); legInd++) {
			Leg leg = legList.legs.get(legInd);
			for (int segInd = 0; segInd < leg.segments.size(); segInd++) {
				BaseSegment segment = leg.segments.get(segInd);
				// This header is appended for every segment, complete or not, so once any field is
				// missing, the single logged message names every segment visited, with the
				// missing-field labels after the affected ones.
				errorMessage+="Missing critical details in leg " + legInd + " ,segment " + segInd;
				if (segment.airline == null) {
					errorMessage += " Airline";
					missingData = true;
				}
				if (segment.arrival_airport == null) {
					errorMessage += " Arrival airport";
					missingData = true;
				}
				if (segment.departure_airport == null) {
					errorMessage += " Departure airport";
					missingData = true;
				}
				if (segment.arrival_time == null) {
					errorMessage += " Arrival time";
					missingData = true;
				}
				if (segment.departure_time == null) {
					errorMessage += " Departure time";
					missingData = true;
				}
				if (segment.cabin_class == null) {
					errorMessage += " Cabin class";
					missingData = true;
				}
				if (segment.flight_number == null) {
					errorMessage += " Flight number";
					missingData = true;
				}
			}
		}
		// Nothing is logged when every segment has all seven fields.
		if (missingData)
			WelriNoApp.logError(errorMessage);

	}

	private void verifyCurrenciesConsistency() {
		// Compares only the price currency with the converted cancellation fee currency,
		// case-sensitively and only when both are present; the change fee and raw cancellation fee
		// currencies are not checked.
		if (price_currency != null && cancellation_fee_converted_currency != null) {
			if (!price_currency.equals(cancellation_fee_converted_currency)) {
				String errorMessage = " Itin id: "+unique_id+" Inconsistent currencies ";
				errorMessage+= " price_currency:"+price_currency;
				errorMessage+= " cancellation_fee_converted_currency:"+cancellation_fee_converted_currency;
				WelriNoApp.logError(errorMessage);
			}
		}
	}

}
