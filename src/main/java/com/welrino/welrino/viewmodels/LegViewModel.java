/*
 * Formats one flight leg for display: the first departure's date, departure and arrival airport
 * codes with times, a duration split into whole hours and a quarter-hour fraction, and a stop
 * count. Times come from the first and last segments, and stops equal the segment count minus one.
 * Binding runs from the constructor after every observable exists.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.models.BaseSegment;
import com.welrino.welrino.models.Leg;

import org.joda.time.Period;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("SimpleDateFormat")
public class LegViewModel extends BaseViewModel {

    /**
     * Built once in the static block and shared by all instances.
     */
    private static final SimpleDateFormat dayFormat;
    private static final SimpleDateFormat timeFormat;
    private Leg leg;

    public ObservableField<String> dateText;
    public ObservableField<String> departureText;
    public ObservableField<String> arrivalText;
    public ObservableField<String> durationHours;
    public ObservableField<String> durationUnit;
    public ObservableField<String> stopsText;

    public LegViewModel(Context context, Leg leg) {
        super(context);
        this.leg = leg;

        this.dateText = new ObservableField<>();
        this.departureText = new ObservableField<>();
        this.arrivalText = new ObservableField<>();
        this.durationHours = new ObservableField<>();
        this.durationUnit = new ObservableField<>();
        this.stopsText = new ObservableField<>();

        bind();
    }

    @Override
    protected void bind() {
        ArrayList<BaseSegment> segments = leg.segments;

        // An empty leg logs an error and leaves every field unset instead of failing on get(0).
        if (segments.size() == 0) {
            WelriNoApp.logError("Error retrieving segments info");
            return;
        }

        BaseSegment first = segments.get(0);
        BaseSegment last = segments.get(segments.size() - 1);

        // The date is formatted from the first segment's departure in the default time zone.
        dateText.set(dayFormat.format(first.departure_time));
        departureText.set(String.format("%s %s",
                first.departure_airport.airport_code,
                timeFormat.format(first.departure_time)));
        arrivalText.set(String.format("%s %s",
                last.arrival_airport.airport_code,
                timeFormat.format(last.arrival_time)));

       // time info
        final Calendar departCalendar = Calendar.getInstance();
        departCalendar.setTime(first.departure_time);

        final Calendar arrivalCalendar = Calendar.getInstance();
        arrivalCalendar.setTime(last.arrival_time);

        computeDuration();

        // Example: three segments give two stops and the plural text for 2; one segment gives an
        // empty string.
        int stops = segments.size() - 1;
        if (stops > 0) {
            String stopString = context.getResources().getQuantityString(R.plurals.stops, stops, stops);
            stopsText.set(stopString);
        } else {
            stopsText.set("");
        }
    }

    private void computeDuration() {
        int duration = leg.duration;
        // duration is given in minutes, converted to milliseconds
        Period period = new org.joda.time.Duration(duration * 60 * 1000).toPeriod();

        // toPeriod() fills only hours and smaller fields, so long legs keep every hour here: 1500
        // minutes gives 25 hours and 0 minutes.
        int intHours = period.getHours();
        int intMins = period.getMinutes();

        String strDuration = fractionFor(intMins);

        // Minutes past 45 round up to the next hour: 170 minutes is 2 h 50 min, giving hours "3"
        // and unit "h", while 135 minutes gives hours "2" and unit "1/4h".
        if (strDuration.equals("plus")) {
            strDuration = "";
            ++intHours;
        }

        String strHours = String.valueOf(intHours);

        durationHours.set(strHours);
        durationUnit.set(strDuration + "h");
    }

    /**
     * Maps minutes up to the next quarter: 1-15 to "1/4", 16-30 to "1/2", 31-45 to "3/4", 0 to an
     * empty string, and anything else to the marker "plus", which computeDuration turns into an
     * extra hour.
     */
    private String fractionFor(int numberMinutes) {
        String fraction;
        if (numberMinutes == 0) {
            fraction = "";
        } else if (numberMinutes <= 15 && numberMinutes > 0) {
            fraction = "1/4";
        } else if (numberMinutes > 15 && numberMinutes <= 30) {
            fraction = "1/2";
        } else if (numberMinutes > 30 && numberMinutes <= 45) {
            fraction = "3/4";
        } else {
            fraction = "plus";
        }
        return fraction;
    }

    static {
        // Uses the default locale at class load. "h" is hour 1-12, so 12:30 PM prints "12:30 PM".
        dayFormat = new SimpleDateFormat("LLL dd", Locale.getDefault());
        timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    }
}
