/*
 * Represents one flight within a leg: flight number, aircraft, airports, departure and arrival
 * times, airline, cabin class and booking references. setAirlineLogo fetches the airline's logo
 * through the shared image loader and puts it on an ImageView once it arrives. The partial
 * constructors fill only an airport pair or a time pair and leave every other field null or zero.
 * writeToParcel sends the fields in a fixed order, encoding each Date as epoch milliseconds, and
 * the Parcel constructor reads them back in that same order.
 */
package com.welrino.welrino.models;

import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.data.DataManager;

import java.util.Date;

public class BaseSegment implements Parcelable {
	public String flight_number;
	public String aircraft;
	public int connection_time;
	public Airport departure_airport;
	public Date departure_time;
	public Airport arrival_airport;
	public Date arrival_time;
	public Airline airline;
	public String cabin_class;
	public int flight_duration;
	public String seat_info_type;
	public String record_locator;
	public String confirmation_number;

	public BaseSegment(String flight_number, int flight_duration, String aircraft, Airline airline,
			Airport arrival_airport, Airport departure_airport, String cabin_class, int connection_time,
			Date arrival_time, Date departure_time, String seatInfoType, String recordLocator,
			String confirmationNumber) {
		super();
		this.flight_number = flight_number;
		this.flight_duration = flight_duration;
		this.aircraft = aircraft;
		this.arrival_airport = arrival_airport;
		this.airline = airline;
		this.departure_airport = departure_airport;
		this.cabin_class = cabin_class;
		this.connection_time = connection_time;
		this.arrival_time = arrival_time;
		this.departure_time = departure_time;
		seat_info_type=seatInfoType;
		this.record_locator=recordLocator;
		this.confirmation_number=confirmationNumber;
	}
	/**
	 * Requires a non-null airline, because its IATA code fills the airline_logo_url string
	 * resource; with a null airline this throws NullPointerException before any request is made.
	 */
	public void setAirlineLogo(final ImageView view){
		String airlineCode = airline.iata;
		// The logo is requested as a square with sides of airline_logo_size.
		int size = view.getResources().getDimensionPixelSize(R.dimen.airline_logo_size);
		DataManager.getInstance(view.getContext()).getImageLoader().get(
				view.getContext().getString(R.string.airline_logo_url, airlineCode), new ImageLoader.ImageListener() {
					@Override
					public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
						String logTag = "";
						// Volley's ImageLoader first calls onResponse with a null bitmap when the
						// image is not cached, so the warning branch runs before a second call
						// sets the drawable.
						if (response.getBitmap() != null) {
							BitmapDrawable bd = new BitmapDrawable(view.getResources(), response.getBitmap());
							view.setImageDrawable(bd);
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

	public BaseSegment(Airport departure_airport, Airport arrival_airport) {
		super();
		this.departure_airport = departure_airport;
		this.arrival_airport = arrival_airport;
	}

	public BaseSegment(Date arrival_time, Date departure_time) {
		super();
		this.arrival_time = arrival_time;
		this.departure_time = departure_time;
	}

	public BaseSegment() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.flight_number);
		dest.writeString(this.aircraft);
		dest.writeInt(this.connection_time);
		// Airports and the airline are written as nullable Parcelables, so a missing one comes
		// back as null.
		dest.writeParcelable(this.departure_airport, 0);
		// A null date is written as -1, which the Parcel constructor turns back into null.
		dest.writeLong(departure_time != null ? departure_time.getTime() : -1);
		dest.writeParcelable(this.arrival_airport, 0);
		dest.writeLong(arrival_time != null ? arrival_time.getTime() : -1);
		dest.writeParcelable(this.airline, 0);
		dest.writeString(this.cabin_class);
		dest.writeInt(this.flight_duration);
		dest.writeString(this.seat_info_type);
		dest.writeString(this.record_locator);
		dest.writeString(this.confirmation_number);
	}

	/**
	 * Rebuilds segments through the Parcel constructor.
	 */
	public static final Creator<BaseSegment> CREATOR = new Creator<BaseSegment>() {
		public BaseSegment createFromParcel(Parcel source) {
			return new BaseSegment(source);
		}

		public BaseSegment[] newArray(int size) {
			return new BaseSegment[size];
		}
	};

	/**
	 * Must read the fields in exactly the order writeToParcel wrote them, or later values shift
	 * into the wrong fields.
	 */
	protected BaseSegment(Parcel in) {
		this.flight_number = in.readString();
		this.aircraft = in.readString();
		this.connection_time = in.readInt();
		this.departure_airport = in.readParcelable(Airport.class.getClassLoader());
		long tmpDeparture_time = in.readLong();
		this.departure_time = tmpDeparture_time == -1 ? null : new Date(tmpDeparture_time);
		this.arrival_airport = in.readParcelable(Airport.class.getClassLoader());
		long tmpArrival_time = in.readLong();
		this.arrival_time = tmpArrival_time == -1 ? null : new Date(tmpArrival_time);
		this.airline = in.readParcelable(Airline.class.getClassLoader());
		this.cabin_class = in.readString();
		this.flight_duration = in.readInt();
		this.seat_info_type = in.readString();
		this.record_locator=in.readString();
		this.confirmation_number=in.readString();
	}
}
