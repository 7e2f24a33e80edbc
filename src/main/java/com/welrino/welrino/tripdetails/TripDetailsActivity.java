/*
 * Shows one trip and the better deals found for it, using one of four layouts chosen from the
 * trip's refundability and deal indicator. restoreState takes the trip from the saved bundle, the
 * local store, demo fixtures or the launching intent, and sets the layout. It then either feeds
 * fixture results or fetches results off the main thread. onResultsLoaded stores what the layout
 * needs, may switch the alternative layout to the identical one, and posts a refresh to the UI
 * thread. bindPresenter builds the view model for the chosen layout before bindContent and setupUi
 * wire the toolbar, legs and list, since both read that presenter.
 */
package com.welrino.welrino.tripdetails;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.binding.BaseTripDetailsViewBinding;
import com.welrino.welrino.binding.FlightItineraryViewBinding;
import com.welrino.welrino.binding.LegRowBinding;
import com.welrino.welrino.binding.TripDetailsBinding;
import com.welrino.welrino.binding.TripDetailsIdenticalBinding;
import com.welrino.welrino.binding.TripDetailsNoBetterDealBinding;
import com.welrino.welrino.binding.TripDetailsNonRefundableBinding;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.models.DealIndicator;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.Leg;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.search_filters.SetTripPreferencesActivity;
import com.welrino.welrino.utils.ItineraryFixtures;
import com.welrino.welrino.viewmodels.BasicItineraryViewModel;
import com.welrino.welrino.viewmodels.CancellationViewModel;
import com.welrino.welrino.viewmodels.GroupedResultsViewModel;
import com.welrino.welrino.viewmodels.HiddenResultsViewModel;
import com.welrino.welrino.viewmodels.ItineraryViewModel;
import com.welrino.welrino.viewmodels.LegViewModel;
import com.welrino.welrino.viewmodels.ResultSavingsViewModel;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

public class TripDetailsActivity extends AppCompatActivity {

	private TripDetailsIdenticalBinding identicalDealBinding;
	private TripDetailsBinding alternativeDealBinding;
	private TripDetailsNoBetterDealBinding noBetterDealBinding;
	private TripDetailsNonRefundableBinding nonRefundableBinding;
	public RecyclerView recyclerView;
	private CircleProgressBar progressBar;
	private FrameLayout loadingOverlay;

	private ItineraryViewModel presenter;
	private DealIndicator dealIndicator;
	/**
	 * The shared trip-details binding included by whichever layout is active; set in bindContent
	 * and read by setupToolbar, bindLegs and bindAdapterListener.
	 */
	private BaseTripDetailsViewBinding contentBinding;
	private FlightItineraryViewBinding bodyBinding;
	private Toolbar toolbar;
	private FlightItinerary itinerary;
	private ResultItinerary resultItinerary;
	private List<ResultItinerary> results;
	/**
	 * Decides which binding, view model and content the bind methods use; it can move from
	 * Alternative to Identical once results arrive.
	 */
	private DealStatus dealDisplayType;
	private boolean isDemo;
	/**
	 * Only the intent branch of restoreState can set this true. When true, the results fetch uses
	 * the intent's itin_id and back navigation opens MainActivity.
	 */
	private boolean cameFromPush;

	/**
	 * Carries the parcelled trip, which the intent branch of restoreState reads as
	 * flight_itinerary.
	 */
	public static Intent createIntentForItinerary(Context context, FlightItinerary itinerary, DealIndicator dealIndicator, boolean isDemo) {
		Intent intent = new Intent(context, TripDetailsActivity.class);
		intent.putExtra("flight_itinerary", itinerary);
		intent.putExtra("deal_indicator", dealIndicator);
		intent.putExtra("is_demo", isDemo);
		return intent;
	}

	/**
	 * Carries only the id and deal indicator. restoreState reads itin_id only when the intent also
	 * has came_from_push set; otherwise it takes the trip from flight_itinerary.
	 */
	public static Intent createIntentForId(Context context, String id, DealIndicator dealIndicator) {
		Intent intent = new Intent(context, TripDetailsActivity.class);
		intent.putExtra("itin_id", id);
		intent.putExtra("deal_indicator", dealIndicator);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreState(savedInstanceState, getIntent(), false);
	}

	/**
	 * Resolves the trip and deal indicator from one source, in this priority: saved bundle, a
	 * forced reload from the local store or demo fixtures, then the launching intent. With none of
	 * these it logs and finishes. The force branches read the current isDemo and itinerary fields,
	 * so they only work on an activity that was already set up once.
	 */
	private void restoreState(Bundle savedState, Intent data, boolean force) {
		if (savedState != null) {
			cameFromPush = false;
			itinerary = savedState.getParcelable("flight_itinerary");
			dealIndicator = (DealIndicator) savedState.getSerializable("deal_indicator");
			isDemo = savedState.getBoolean("is_demo", false);
		} else if (force && !isDemo) {
			cameFromPush = false;
			itinerary = FlightItinerary.queryByUniqueId(itinerary.unique_id);
			dealIndicator = itinerary.deal_indicator;
		} else if (force && isDemo) {
			itinerary = ItineraryFixtures.loadFlightItinerary();
			dealIndicator = itinerary.deal_indicator;
			cameFromPush = false;
		} else if (data != null) {
			itinerary = data.getParcelableExtra("flight_itinerary");
			dealIndicator = (DealIndicator) data.getSerializableExtra("deal_indicator");
			cameFromPush = data.getBooleanExtra("came_from_push", false);
			isDemo = data.getBooleanExtra("is_demo", false);
		} else {
			WelriNoApp.logError("can't configure state");
			finish();
		}

		// A null trip goes down the refundable path, where the deal indicator picks the layout.
		if (itinerary == null || itinerary.is_refundable) {
			if (dealIndicator == DealIndicator.HasBetterAlternativeDeal) {
				dealDisplayType = DealStatus.Alternative;
				alternativeDealBinding = DataBindingUtil.setContentView(this, R.layout.activity_trip_details_alternative);
			} else if (dealIndicator == DealIndicator.HasBetterIdenticalDeal) {
				dealDisplayType = DealStatus.Identical;
				identicalDealBinding = DataBindingUtil.setContentView(this, R.layout.activity_trip_details_identical);
			} else if (dealIndicator == DealIndicator.NoBetterDealFound) {
				dealDisplayType = DealStatus.NoBetterDeal;
				noBetterDealBinding = DataBindingUtil.setContentView(this, R.layout.activity_trip_details_no_better_deal);
			}
			// findViews must follow setContentView because it looks views up in the layout just
			// set; it also shows the loading overlay until bindPresenter hides it.
			findViews();

			if (isDemo) {
				// This local shadows the field, so this.itinerary below is the user's trip and
				// itinerary is the single fixture result.
				ResultItinerary itinerary = ItineraryFixtures.loadResultItinerary();
				ArrayList<ResultItinerary> results = new ArrayList<>();
				results.add(itinerary);
				onResultsLoaded(results, this.itinerary, itinerary);
			} else {
				String itinId;
				// A push launch identifies the trip by the itin_id extra rather than by the
				// parcelled trip.
				if (cameFromPush) {
					itinId = data.getStringExtra("itin_id");
				} else {
					itinId = itinerary.unique_id;
				}
				// The fetch runs on the IO scheduler and delivers to the main thread; the error
				// action is keyed by the same itinerary id.
				DataManager.getInstance(this).fetchResults(this, itinId, "true").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(this::applyResults, TripDetailsActivityErrorAction.forTag(itinId));
			}
		} else {
			dealDisplayType = DealStatus.NonRefundable;
			nonRefundableBinding = DataBindingUtil.setContentView(this, R.layout.activity_trip_details_non_refundable);
			findViews();
			// Non-refundable trips skip the fetch. The null arguments leave the current trip in
			// place and go straight to the refresh.
			onResultsLoaded(null, null, null);
		}
	}

	/**
	 * Converts the server response into the user's trip and the identical-match result from its
	 * result list, then hands all three to onResultsLoaded.
	 */
	void applyResults(ResultsItineraryResponse res) {
		FlightItinerary itinerary = res.getFlightItineraryFromResultsReponse();
		ResultItinerary identicalResult = res.getIdenticalResult(res.getResults());
		onResultsLoaded(res.getResults(), itinerary, identicalResult);
	}

	/**
	 * For id abc and a throwable whose message is timeout, this logs "Could not get results for
	 * itinerary: abc error message: timeout".
	 */
	static void logResultsError(String itinId, Throwable throwable) {
		WelriNoApp.logError(String.format("%s %s %s %s", "Could not get results for itinerary:", itinId, "error message:", throwable.getMessage()));
	}

	/**
	 * A non-null trip replaces the stored one. The Identical branch reads the parameter itinerary
	 * rather than the field, so callers in that state must pass a non-null trip.
	 */
	public void onResultsLoaded(List<ResultItinerary> results, FlightItinerary itinerary, ResultItinerary resultItinerary) {
		if (itinerary != null) {
			this.itinerary = itinerary;
		}

		if (dealDisplayType == DealStatus.Identical) {
			this.resultItinerary = resultItinerary;
			this.resultItinerary.user_itinerary_id = itinerary.unique_id;
		} else if (dealDisplayType == DealStatus.Alternative) {
			// Each result is stamped with the user's trip id up to the first identical one. For
			// results A (not identical), B (identical) and C, both A and B are stamped, B becomes
			// resultItinerary and the screen switches to the identical layout; C is left unstamped
			// because the list is not kept.
			boolean changeToIdenticalView = false;
			for (ResultItinerary result : results) {
				result.user_itinerary_id = this.itinerary.unique_id;
				if (result.is_identical) {
					changeToIdenticalView = true;
					this.resultItinerary = result;
					break;
				}
			}
			if (changeToIdenticalView) {
				dealDisplayType = DealStatus.Identical;
				// Switching layout replaces every view, so findViews runs again to find the new
				// progress bar and overlay.
				identicalDealBinding = DataBindingUtil.setContentView(this, R.layout.activity_trip_details_identical);
				findViews();
			} else {
				this.results = results;
			}
		}
		runOnUiThread(TripDetailsActivityRefreshRunnable.forActivity(this));
	}

	/**
	 * Hides the loading overlay, then creates the view model that matches dealDisplayType and
	 * gives it to that layout's binding. The presenter must exist before bindContent, which passes
	 * it to the shared content binding and the cancellation view model.
	 */
	final void bindPresenter() {
		loadingOverlay.setVisibility(View.GONE);
		if (dealDisplayType == DealStatus.Identical) {
			presenter = new ResultSavingsViewModel(this, itinerary, resultItinerary, isDemo);
			identicalDealBinding.setModel((ResultSavingsViewModel) presenter);
		} else if (dealDisplayType == DealStatus.NoBetterDeal) {
			presenter = new HiddenResultsViewModel(this, itinerary, isDemo);
			noBetterDealBinding.setModel((HiddenResultsViewModel) presenter);
		} else if (dealDisplayType == DealStatus.Alternative) {
			presenter = new GroupedResultsViewModel(this, itinerary, results, isDemo);
			alternativeDealBinding.setViewModel((GroupedResultsViewModel) presenter);

		} else if (dealDisplayType == DealStatus.NonRefundable) {
			presenter = new BasicItineraryViewModel(this, itinerary, isDemo);
			nonRefundableBinding.setModel((BasicItineraryViewModel) presenter);
		}
		bindContent();
		setupUi();
	}

	/**
	 * Clears the legs container and inflates one leg_row per leg of the trip. Each row is attached
	 * to the container as it is inflated, so the rows keep the legs' order.
	 */
	private void bindLegs() {
		LinearLayout layout = bodyBinding.baseItineraryView.container;
		layout.removeAllViews();
		List<Leg> itineraryLegs = itinerary.legs();
		layout.removeAllViews();
		for (int i = 0; i < itineraryLegs.size(); i++) {
			Leg leg = itineraryLegs.get(i);
			LegRowBinding binding = DataBindingUtil.inflate(
					LayoutInflater.from(this), R.layout.leg_row, layout, true);
			LegViewModel model = new LegViewModel(this, leg);
			binding.setLeg(model);
		}
	}

	/**
	 * Picks the shared content binding from the active layout; only the alternative layout also
	 * supplies the RecyclerView. The toolbar and itinerary body come from this binding, so
	 * setupToolbar and bindLegs depend on this running first.
	 */
	private void bindContent() {
		if (dealDisplayType == DealStatus.Identical) {
			contentBinding = identicalDealBinding.includedView;
		} else if (dealDisplayType == DealStatus.NoBetterDeal) {
			contentBinding = noBetterDealBinding.includedView;
		} else if (dealDisplayType == DealStatus.Alternative) {
			contentBinding = alternativeDealBinding.baseTripDetails;
			recyclerView = alternativeDealBinding.recyclerView;
		} else if (dealDisplayType == DealStatus.NonRefundable) {
			contentBinding = nonRefundableBinding.includedView;
		}
		contentBinding.setTripDetails(presenter);
		toolbar = contentBinding.toolbar;

		// One cancellation view model backs both the itinerary view and its nested base view.
		CancellationViewModel viewModel = new CancellationViewModel(this, itinerary, presenter);
		bodyBinding = contentBinding.itineraryView;
		bodyBinding.setItinerary(viewModel);
		bodyBinding.baseItineraryView.setItinerary(viewModel);
	}

	/**
	 * The toolbar and legs read bindings set by bindContent. The list is built only for the
	 * alternative layout, which is the only one that keeps results.
	 */
	private void setupUi() {
		setupToolbar();
		bindLegs();
		bindAdapterListener();
		if (dealDisplayType == DealStatus.Alternative) {
			setupAlternativeList();
		}
	}

	/**
	 * Shows an up arrow with no title and routes its click to onNavigateBack.
	 */
	private void setupToolbar() {

		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		toolbar.setNavigationOnClickListener(this::onNavigateBack);

	}

	void onNavigateBack(View view) {

		AnalyticsEvents.tapBackTripEvent();

		// A push launch opens MainActivity and finishes. Other launches use up navigation and
		// rebuild the parent stack when shouldUpRecreateTask says so.
		if (cameFromPush) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
			} else NavUtils.navigateUpTo(this, upIntent);
		}
	}

	private void findViews() {
		progressBar = (CircleProgressBar) findViewById(R.id.responseProgressBar);
		progressBar.setColorSchemeResources(R.color.greenPrimary);
		loadingOverlay = (FrameLayout) findViewById(R.id.loading_overlay);
		loadingOverlay.setVisibility(View.VISIBLE);
	}

	private void setupAlternativeList() {
		// The adapter gets only the results that ResultItinerary.getFilteredResults keeps for this
		// trip, and it becomes the view model's details listener.
		ItineraryAdapter adapter = new ItineraryAdapter(itinerary, alternativeDealBinding.getViewModel(), ResultItinerary.getFilteredResults(itinerary, results));
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		alternativeDealBinding.getViewModel().setDetailsListener(adapter);
	}

	private void bindAdapterListener() {
		// Hands the content layout's loading overlay to the presenter through its
		// detailsContainer.
		contentBinding.getTripDetails().detailsContainer.set(contentBinding.loadingOverlay);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("flight_itinerary", itinerary);
		outState.putSerializable("deal_indicator", dealIndicator);
		outState.putBoolean("is_demo", isDemo);
		super.onSaveInstanceState(outState);
	}

	public void openSetPreferences() {
		Intent setPreferencesIntent = new Intent(this, SetTripPreferencesActivity.class);
		setPreferencesIntent.putExtra("flight_itinerary", itinerary);
		setPreferencesIntent.putExtra("is_demo", isDemo);
		// Request code 125 is the one onActivityResult matches.
		startActivityForResult(setPreferencesIntent, 125);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 125: {
				// Any result code, including a cancel, reloads the trip through a forced
				// restoreState, which rebuilds the layout and fetches the results again.
				restoreState(null, null, true);
			}
		}
	}
}
