/*
 * Base for cards that show an airline name and logo for one itinerary. The constructor collects
 * all segments and decides once whether they span more than one airline. bind() uses that flag to
 * set either the shared "multiple airlines" text and plane icon, or the first segment's airline
 * name plus a logo fetched asynchronously through AirlineLogoListener. The constructor does not
 * call bind(), so subclasses call it after setting their own fields and fill extra fields in
 * bindExtras().
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.welrino.welrino.R;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.models.BaseItinerary;
import com.welrino.welrino.models.BaseSegment;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class AirlineViewModel extends BaseViewModel {

    public ObservableField<String> airlineName;
    public ObservableField<Drawable> airlineLogo;
    public BaseItinerary itinerary;
    public final ItineraryViewModel parent;

    protected ArrayList<BaseSegment> segments;
    protected boolean multipleAirlines;

    public AirlineViewModel(Context context, BaseItinerary itinerary, ItineraryViewModel parent) {
        super(context);
        this.itinerary = itinerary;
        this.parent = parent;
        this.segments = this.itinerary.getAllSegments();
        checkMultipleAirlines();
    }

    /**
     * Stops at the second distinct airline, using the airline objects' equals and hashCode;
     * segments A, A, B set the flag at the third segment. An empty segment list leaves it false.
     */
    private void checkMultipleAirlines() {
        HashSet<Object> airlineSet = new HashSet<>();
        for (BaseSegment segment : segments) {
            airlineSet.add(segment.airline);
            if (airlineSet.size() > 1) {
                multipleAirlines = true;
                return;
            }
        }
        multipleAirlines = false;
    }

    @Override
    public void bind() {
        bindAirlineName();
        bindAirlineLogo();
    }

    private void bindAirlineName() {
        this.airlineName = new ObservableField<>();

        if (multipleAirlines) {
            this.airlineName.set(context.getString(R.string.airlines_multiple));
        } else {
            // With a single airline every segment shares it, so the first segment stands for all;
            // at least one segment is needed or get(0) throws.
            this.airlineName.set(segments.get(0).airline.name);
        }
    }

    private void bindAirlineLogo() {
        this.airlineLogo = new ObservableField<>();

        if (multipleAirlines) {
            showDefaultLogo();
        } else {
            loadAirlineLogo();
        }
    }

    /**
     * Package-private so the logo listener can fall back to it; airlineLogo must already exist,
     * which bindAirlineLogo() ensures before any request is sent.
     */
    final void showDefaultLogo() {
        this.airlineLogo.set(ContextCompat.getDrawable(this.context, R.drawable.ic_plane));
    }

    private void loadAirlineLogo() {
        String iata = this.segments.get(0).airline.iata;

        // The same pixel size bounds both the width and the height of the decoded image.
        int maxSizePixels = context.getResources().getDimensionPixelSize(R.dimen.airline_logo_size);
        ImageLoader imageLoader = DataManager.getInstance(this.context).getImageLoader();
        String url = String.format("http://localhost:8000/res/images/air/2x/%s.png", iata);

        // The listener keeps this view model and sets airlineLogo later, possibly after bind() has
        // returned.
        imageLoader.get(url, new AirlineLogoListener(this), maxSizePixels, maxSizePixels);
    }

    public abstract void onCardClick(View v);

    protected abstract void bindExtras();

}
