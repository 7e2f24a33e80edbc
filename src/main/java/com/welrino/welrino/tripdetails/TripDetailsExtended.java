/*
 * Shows the segments of one itinerary, either the user's trip or a deal result, and for a
 * rebooking also the traveler, the price and a payment button. onCreate reads the intent. If the
 * screen came from a push or the trip has booking data, and no rebooking result was passed, it
 * fetches results first. onResultsFetched then picks the result whose id matches the booked or
 * requested result id and posts a refresh to the UI thread. Otherwise the list is built at once.
 * isRebooking latches a flag that setupList reads before building the segment adapter and the
 * optional differences header.
 */
package com.welrino.welrino.tripdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.analytics.TripType;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.models.BaseItinerary;
import com.welrino.welrino.models.BookingData;
import com.welrino.welrino.models.DealIndicator;
import com.welrino.welrino.models.Differences;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.utils.HeaderFooterAdapter;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.Iterator;
import java.util.List;

public class TripDetailsExtended extends AppCompatActivity {

	/**
	 * Set to this in onCreate; used for the booking toast and for the TripDetailsActivity intent.
	 */
	Context context;

	private RecyclerView list;
	private ImageView demoBadge;
	private ImageView statusIcon;
	private CircleProgressBar progressBar;
	private CardView travelerCard;
	private Button bookButton;
	/**
	 * The user's own trip. Its booking data and deal indicator drive the rebooking check, the
	 * differences header and back navigation from a push.
	 */
	FlightItinerary flightItinerary;
	/**
	 * The deal result being rebooked, taken from the intent or found among the fetched results by
	 * id.
	 */
	private ResultItinerary rebookingItinerary;

	private boolean isDeal;
	private boolean isDemo;
	/**
	 * Latches true in isRebooking and is not reset after onCreate.
	 */
	private boolean isRebookingInProcess;
	private boolean cameFromPush;
	/**
	 * The itinerary whose segments are shown: a FlightItinerary for the original trip or a
	 * ResultItinerary for a deal.
	 */
	private BaseItinerary itinerary;
	private String itinId;
	/**
	 * The result id passed by createIntentForDeal; it is used only when the trip has no booking
	 * data.
	 */
	private String resultItinId;

	/**
	 * flight_itinerary holds the itinerary to display and flight_itin_ref holds the user's trip;
	 * the two differ when a deal is shown.
	 */
	public static Intent createIntentForItinerary(Context context, BaseItinerary itinerary, FlightItinerary flightItinerary, boolean isDeal, boolean isDemo, boolean cameFromPush) {
		Intent intent = new Intent(context, TripDetailsExtended.class);
		intent.putExtra("flight_itinerary", itinerary);
		intent.putExtra("flight_itin_ref", flightItinerary);
		intent.putExtra("is_deal", isDeal);
		intent.putExtra("is_demo", isDemo);
		intent.putExtra("came_from_push", cameFromPush);
		return intent;
	}

	public static Intent createIntentForDeal(Context context, String dealItineraryId, String itId) {
		Intent intent = new Intent(context, TripDetailsExtended.class);
		intent.putExtra("itin_id", dealItineraryId);
		intent.putExtra("result_itin_id", itId);
		intent.putExtra("is_deal", true);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip_details_extended);
		isRebookingInProcess = false;
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("flight_itinerary") && intent.getParcelableExtra("flight_itinerary") != null) {
				itinerary = intent.getParcelableExtra("flight_itinerary");
			}
			isDeal = intent.getBooleanExtra("is_deal", false);
			isDemo = intent.getBooleanExtra("is_demo", false);
			cameFromPush = intent.getBooleanExtra("came_from_push", false);

			// Reports the opened push to the server; PushOpenedCallback receives the reply.
			if (cameFromPush) {
				String pushId = intent.getStringExtra("push_id");
				DataManager.getWelriNoService(this).notifyPushOpened(pushId, new PushOpenedCallback(this, pushId));
			}

			itinId = intent.getStringExtra("itin_id");
			resultItinId = intent.getStringExtra("result_itin_id");
			flightItinerary = intent.getParcelableExtra("flight_itin_ref");
			rebookingItinerary = intent.getParcelableExtra("rebooking_itin_ref");
		}

		context = this;

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(this::onBackClicked);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(isDeal ? R.string.trip_extended_deal_title : R.string.trip_extended_title);
		bindViews();
		BookingData bookingData = flightItinerary != null && flightItinerary.booking_data != null ? flightItinerary.booking_data : null;
		// A fetch is needed when the screen came from a push or the trip has booking data, unless
		// the intent already supplied the rebooking result.
		if ((cameFromPush || bookingData != null) && rebookingItinerary == null) {
			loadItinerary();
		} else {
			setupList();
		}
	}

	/**
	 * Toolbar navigation matches onBackPressed: from a push it opens TripDetailsActivity,
	 * otherwise it just closes.
	 */
	void onBackClicked(View view) {
		if (cameFromPush) {
			openTripDetails();
		} else {
			finish();
		}
	}

	private void bindViews() {
		statusIcon = (ImageView) findViewById(R.id.itinerary_status_icon);
		demoBadge = (ImageView) findViewById(R.id.demo_badge);
		list = (RecyclerView) findViewById(R.id.segments_list);
		bookButton = (Button) findViewById(R.id.payment_button);
		travelerCard = (CardView) findViewById(R.id.traveler_card);
		progressBar = (CircleProgressBar) findViewById(R.id.booking_progress_bar);
		progressBar.setColorSchemeResources(R.color.greenPrimary);
	}

	private void trackScreen() {
		// The rebook push events fire only for a deal opened from a push that is also a rebooking.
		if(isDeal && cameFromPush && isRebooking()){
			AnalyticsEvents.tapRebookStartPushNotification();
			AnalyticsEvents.viewRebookDealSummary();
		}

		TripType type;
		// The trip type follows the displayed itinerary's class. Anything that is not a
		// FlightItinerary is cast to ResultItinerary, and its is_identical flag separates
		// identical deals from alternative ones.
		if (itinerary instanceof FlightItinerary) {
			type = TripType.OriginalTrip;
		} else if (((ResultItinerary) itinerary).is_identical) {
			type = TripType.IdenticalDeal;
		} else {
			type = TripType.AlternativeDeal;
		}

		// Demo screens send a demo view event in place of the typed one; the deal or trip tracking
		// below is sent in both cases.
		if (isDemo) {
			AnalyticsEvents.viewDemoTripExtended();
		} else {
			AnalyticsEvents.viewTripExtended(type, itinerary);
		}
		if (isDeal) {
			AnalyticsEvents.trackExtendedTripOnDeal(type, itinerary);
		} else {
			AnalyticsEvents.trackExtendedTrip(type, itinerary);
		}
	}

	@Override
	public void onBackPressed() {
		if (cameFromPush) {
			openTripDetails();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Passes the user's trip and its deal indicator, which TripDetailsActivity's intent branch
	 * reads. This screen then closes, so back does not return here.
	 */
	private void openTripDetails() {
		Intent intent = new Intent(context, TripDetailsActivity.class);
		intent.putExtra("flight_itinerary", flightItinerary);
		intent.putExtra("rebooking_in_process", isRebooking());
		intent.putExtra("deal_indicator", flightItinerary.deal_indicator);
		startActivity(intent);
		finish();
	}

	private void loadItinerary() {
		progressBar.setVisibility(View.VISIBLE);
		// From a push the id comes from the itin_id extra. Otherwise flightItinerary must be
		// non-null, which the booking-data check in onCreate ensures before calling here.
		String itineraryId = cameFromPush ? this.itinId : flightItinerary.unique_id;
		DataManager.getInstance(this).fetchResults(this, itineraryId, "true").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(TripDetailsExtendedLoadAction.create(this, itineraryId), TripDetailsExtendedErrorAction.forTag(itineraryId));
	}

	final void onItineraryLoaded(String itineraryId, ResultsItineraryResponse res) {
		// The trip is reread from the local store by id rather than taken from the response.
		onResultsFetched(res.getResults(), FlightItinerary.queryByUniqueId(itineraryId), res.getIdenticalResult(res.getResults()));
	}

	static void logLoadError(String itineraryId, Throwable throwable) {
		WelriNoApp.logError(String.format("%s %s %s %s", "Could not get results for itinerary:", itineraryId, "error message:", throwable.getMessage()));
	}

	private void setupList() {
		list.setHasFixedSize(true);
		list.setLayoutManager(new LinearLayoutManager(this));
		// isRebooking must run before the SegmentAdapter is built, because it may latch
		// isRebookingInProcess, which both the adapter and the header check read.
		if (isRebooking()) {
			bindBookingInfo();
		}
		SegmentAdapter adapter = new SegmentAdapter(itinerary, isRebookingInProcess);
		RecyclerView.Adapter dataAdapter;
		// The differences header is added only when all of these hold: the screen shows a deal,
		// the displayed itinerary is a result with differences, the user's trip is not flagged
		// with a better identical deal, and no rebooking is in progress.
		if(isDeal && itinerary  instanceof ResultItinerary && ((ResultItinerary) itinerary).status_extras != null &&
				((ResultItinerary) itinerary).status_extras.differences != null && flightItinerary.deal_indicator != DealIndicator.HasBetterIdenticalDeal &&
				!isRebookingInProcess){
			dataAdapter = new HeaderFooterAdapter(adapter);
			((HeaderFooterAdapter) dataAdapter).addHeaderView(buildDifferencesView());
		}else{
			dataAdapter = adapter;
		}

		list.setAdapter(dataAdapter);

		if (isDemo) {
			demoBadge.setVisibility(View.VISIBLE);
			statusIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.demo_status_icon));
		} else {
			demoBadge.setVisibility(View.GONE);
			statusIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.trip_status_icon));
		}

		trackScreen();

		bookButton.setOnClickListener(new PaymentClickListener(this));
	}

	final void showBookingError() {
		Toast.makeText(context, "Could not book your flight, you will not be charged" +
				"please try again shortly", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Returns the latched flag and recomputes it only while it is false. It turns true when the
	 * displayed itinerary is not a FlightItinerary, the trip's booking status is 1, and the booked
	 * result id equals the rebooking result's id. For example, status 1 with both ids r7 latches
	 * true; status 2, or ids r7 and r9, leave it false and it is checked again on the next call.
	 */
	private boolean isRebooking() {
		if (!isRebookingInProcess) {
			// A null displayed itinerary also counts as not original.
			Boolean is_unbooked_original = itinerary != null && itinerary instanceof FlightItinerary;
			if (flightItinerary != null && flightItinerary.booking_data != null && flightItinerary.booking_data.status == 1) {
				if (flightItinerary.booking_data.result_itinerary_id != null && rebookingItinerary != null &&
						rebookingItinerary.unique_id != null && !is_unbooked_original) {
					if (flightItinerary.booking_data.result_itinerary_id.equals(rebookingItinerary.unique_id)) {
						isRebookingInProcess = true;
					}
				}
			}
		}
		return isRebookingInProcess;
	}

	/**
	 * Requires rebookingItinerary, which is non-null whenever isRebooking has latched true.
	 */
	private void bindBookingInfo() {
		// Tints the payment button orange; SRC_ATOP keeps the background's shape while replacing
		// its colour.
		bookButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.Orange), PorterDuff.Mode.SRC_ATOP);
		TextView travelerName = (TextView) findViewById(R.id.traveler_name);
		if ((flightItinerary.travelers != null) && (flightItinerary.travelers.travelers != null) && (flightItinerary.travelers.travelers.size() > 0)) {
			// Only the first traveler is used. trim drops the joining space when a name part is
			// empty, so first name "Ana" with an empty last name gives "Ana".
			travelerName.setText((flightItinerary.travelers.travelers.get(0).first_name + " " + flightItinerary.travelers.travelers.get(0).last_name).trim());
		}
		TextView price = (TextView) findViewById(R.id.booking_price);
		price.setText(rebookingItinerary.formatPriceAsCurrency());
		bookButton.setVisibility(View.VISIBLE);
		travelerCard.setVisibility(View.VISIBLE);
	}

	private View buildDifferencesView(){
		ResultItinerary resultItinerary = (ResultItinerary) itinerary;
		// Inflated against the list to get layout parameters but not attached, because the
		// HeaderFooterAdapter adds it as a header.
		View view = getLayoutInflater().inflate(R.layout.trip_differences_header, list,false );

		LinearLayout connectionsLayout = (LinearLayout) view.findViewById(R.id.differences_connections_layout);
		LinearLayout durationLayout = (LinearLayout) view.findViewById(R.id.differences_duration_layout);
		LinearLayout departureLayout = (LinearLayout) view.findViewById(R.id.differences_departure_layout);
		LinearLayout layoverLayout = (LinearLayout) view.findViewById(R.id.differences_layover_layout);

		TextView connection = (TextView) view.findViewById(R.id.differences_connections_text);
		TextView duration = (TextView) view.findViewById(R.id.differences_duration_text);
		TextView layover = (TextView) view.findViewById(R.id.differences_layover_text);
		TextView departure = (TextView) view.findViewById(R.id.differences_departure_text);

		// Each of the four rows is hidden when its difference is null. A value with no matching
		// case leaves the row showing the layout's own text, except for departure, whose default
		// case hides the row.
		Differences differences = resultItinerary.status_extras.differences;
		if(differences.connections == null) {
			connectionsLayout.setVisibility(View.GONE);
		} else {
			switch(differences.connections){
				case DIFFERENT:
					connection.setText(getString(R.string.differences_connections_different));
					break;
				case MORE:
					connection.setText(getString(R.string.differences_connections_more));
					break;
				case LESS:
					connection.setText(getString(R.string.differences_connections_less));
					break;
			}
		}

		if(differences.flight_duration == null) {
			durationLayout.setVisibility(View.GONE);
		} else {
			switch(differences.flight_duration){
				case MORE:
					duration.setText(getString(R.string.differences_duration_more));
					break;
				case LESS:
					duration.setText(getString(R.string.differences_duration_less));
					break;
			}
		}

		if(differences.layovers == null) {
			layoverLayout.setVisibility(View.GONE);
		} else {
			switch(differences.layovers){
				case MORE:
					layover.setText(getString(R.string.differences_layovers_more));
					break;
				case LESS:
					layover.setText(getString(R.string.differences_layovers_less));
					break;
			}
		}

		if(differences.dep_arr == null) {
			departureLayout.setVisibility(View.GONE);
		} else {
			switch(differences.dep_arr){
				case DIFFERENT:
					departure.setText(getString(R.string.differences_dep_arr_different));
					break;
				default:
					departureLayout.setVisibility(View.GONE);
			}
		}

		return view;
	};

	/**
	 * Finds the rebooking result among the fetched results, stores the trip, and posts a refresh
	 * to the UI thread. The booked result id takes precedence over the intent's result_itin_id, so
	 * booking id r7 with intent id r9 looks for r7. The search stops at the first match and leaves
	 * rebookingItinerary unchanged when nothing matches. results must be non-null whenever either
	 * id is set.
	 */
	public void onResultsFetched(List<ResultItinerary> results, FlightItinerary itinerary, ResultItinerary resultItinerary) {
		if (itinerary.booking_data != null || this.resultItinId != null) {
			String resultItinId = itinerary.booking_data != null ? itinerary.booking_data.result_itinerary_id : this.resultItinId;
			boolean found = false;
			Iterator iterator = results.iterator();
			while (iterator.hasNext() && !found) {
				ResultItinerary checkedItinerary = (ResultItinerary) iterator.next();
				if (checkedItinerary.unique_id.equals(resultItinId)){
					found = true;
					rebookingItinerary = checkedItinerary;
				}
			}
		}
		// Replacing flightItinerary here means later isRebooking and openTripDetails calls see the
		// trip reread from the store.
		flightItinerary = itinerary;
		if(cameFromPush) {
			// From a push, the screen shows the rebooking result, or the trip itself when no
			// result matched.
			this.itinerary = rebookingItinerary != null ? rebookingItinerary : itinerary;
		}
		runOnUiThread(TripDetailsExtendedRefreshRunnable.forExtended(this));
	}

	/**
	 * Hides the spinner shown by loadItinerary and builds the list from the fetched state.
	 */
	final void onLoadComplete() {
		progressBar.setVisibility(View.GONE);
		setupList();
	}
}
