/*
 * Shows the user's saved flight itineraries in a RecyclerView, or a fixed demo list with no
 * network call when launched in demo mode. A load goes from loadItineraries through the API with
 * retry, back on the main thread to onItinerariesLoaded, which updates the processing card and VIP
 * banner and hands non-empty lists to publishItineraries to replace the saved rows.
 * fetchBookedResults then fetches results for each booked itinerary, and collectResults and
 * onResultsError count them into two shared sets, refreshing the list once the counts match.
 * Missing prices are collected through an edit-price dialog whose handlers dismiss it themselves
 * and send the price via updateItineraryPrice.
 */
package com.welrino.welrino;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrino.welrino.analytics.Analytics;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.analytics.DealIndicatorType;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.ListItinerariesResponse;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.data.api_models.UpdateItineraryRequest;
import com.welrino.welrino.data.services.ApiRetryHelper;
import com.welrino.welrino.models.WelriNoUser;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.search_filters.SetTripPreferencesActivity;
import com.welrino.welrino.tripdetails.TripDetailsActivity;
import com.welrino.welrino.ui.CurrenciesFragment;
import com.welrino.welrino.ui.menu.VIPActivity;
import com.welrino.welrino.utils.PrefsHelper;
import com.welrino.welrino.views.AddTripActivity;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Passed as the listener to ItineraryAdapter, which is how onItineraryClicked and
 * onItineraryAction are reached; small listener classes hold a reference to it and call back into
 * its package-private methods.
 */
public class MyTripsFragment extends Fragment implements ItineraryActionListener {
    private static final String ARG_IS_DEMO = "is_demo";
    private static final String ARG_DISPLAY_EDIT_PRICE_DIALOG_ON_INIT = "display_edit_price_dialog_on_init";
    private static final String ARG_DISPLAY_ITIN_IN_PAST_DIALOG_ON_INIT = "display_itin_in_past_dialog_on_init";
    /**
     * Request codes for started activities; onActivityResult reloads only for REQUEST_EDIT_TRIP
     * and REQUEST_SET_PREFERENCES, so returning from Add Trip does not trigger a reload here.
     */
    private static final int REQUEST_ADD_TRIP = 123;
    private static final int REQUEST_EDIT_TRIP = 124;
    private static final int REQUEST_SET_PREFERENCES = 125;
    /**
     * Mirrors the last response's processing flag; updateList keeps the empty view hidden while it
     * is true.
     */
    private boolean isProcessing = false;

    /**
     * Set in onAttach, which throws if the host activity does not implement
     * ItineraryRetryCallback.
     */
    ItineraryRetryCallback listener;

    CircleProgressBar progressBar;

    TextInputLayout priceInputLayout;

    private EditText priceEditText;
    private TextView vipLink;
    private ImageView vipDismissView;
    private RelativeLayout vipBannerLayout;
    private Button addTripButton;
    private ImageView processingIcon;
    private CardView processingCard;
    private boolean isDemo;
    private CurrenciesFragment currenciesFragment;
    boolean hasPendingDialog = false;
    private RecyclerView itinerariesList;
    private ItineraryAdapter itinerariesAdapter;
    /**
     * Unique ids of itineraries whose booking status is 2. collectResults compares this set's size
     * with resultItineraries to decide when to refresh. Both sets are refilled on every load, and
     * onResultsError drops the id whose results could not be fetched.
     */
    Set<String> bookedItineraryIds;
    private Set<ResultItinerary> resultItineraries;
    private ViewStub emptyStub;
    private LinearLayout emptyLayout;
    /**
     * Holds only the listing call so onStop can cancel it; per-itinerary result calls live in
     * resultSubscriptions instead.
     */
    private rx.Subscription subscription;
    private final rx.subscriptions.CompositeSubscription resultSubscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Ensures the Add Trip screen is opened automatically at most once for this fragment instance.
     */
    private boolean hasShownAddTripPrompt = false;
    /**
     * updateList does nothing until the first successful listing response sets this.
     */
    private boolean hasLoadedItineraries = false;
    /**
     * Both flags come from the arguments and are cleared when their dialog is shown, so each
     * dialog appears at most once.
     */
    private boolean shouldShowEditPriceDialog = false;
    private boolean shouldShowPastItineraryDialog = false;

    public MyTripsFragment() {
    }

    /**
     * The flags are read back in onCreate; a fragment created without these arguments treats them
     * all as false.
     */
    public static MyTripsFragment newInstance(boolean isDemo, boolean displayEditPriceDialogOnInit, boolean displayItinInPastDialogOnInit) {
        MyTripsFragment fragment = new MyTripsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DEMO, isDemo);
        args.putBoolean(ARG_DISPLAY_EDIT_PRICE_DIALOG_ON_INIT, displayEditPriceDialogOnInit);
        args.putBoolean(ARG_DISPLAY_ITIN_IN_PAST_DIALOG_ON_INIT, displayItinInPastDialogOnInit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            isDemo = args.getBoolean(ARG_IS_DEMO);
            shouldShowEditPriceDialog = args.getBoolean(ARG_DISPLAY_EDIT_PRICE_DIALOG_ON_INIT);
            shouldShowPastItineraryDialog = args.getBoolean(ARG_DISPLAY_ITIN_IN_PAST_DIALOG_ON_INIT);
        }
        // Created here, before onCreateView, so showDemoList and updateList always pass a non-null
        // set to the adapter.
        bookedItineraryIds = new HashSet<>();
        resultItineraries = new HashSet<>();

    }

    @Override
    public void onStop() {
        // Hides the activity's cover view that demo mode shows, and cancels the listing call so
        // its result is not delivered after the fragment has stopped.
        getActivity().findViewById(R.id.cover).setVisibility(View.GONE);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Results still on their way would reach a fragment that has no activity any more.
        resultSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trips, container, false);
        setupViews(view);
        // Demo mode shows the tip and cover, blanks the title and uses the demo adapter without
        // loading anything.
        if (isDemo) {
            ((MainActivity) getActivity()).showDemoTip();
            getActivity().findViewById(R.id.cover).setVisibility(View.VISIBLE);
            ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
            showDemoList();
        } else {
            ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("My Trips");
            getActivity().findViewById(R.id.cover).setVisibility(View.GONE);
            loadItineraries();
        }
        AnalyticsEvents.viewMyTrips();
        return view;
    }

    private void setupViews(View view) {
        findViews(view);

        // Each listener is built by a factory holding this fragment and forwards the click to the
        // matching method below.
        vipLink.setOnClickListener(VipClickListener.create(this));
        vipDismissView.setOnClickListener(VipDismissClickListener.create(this));
        addTripButton.setOnClickListener(AddTripClickListener.create(this));
        // Keeps the processing card hidden until a response reports that itineraries are still
        // being processed.
        stopProcessingAnimation();
    }

    final void openVip(View v) {
        // Both this and onVipDismissed set the same preference that updateVipBanner checks, so the
        // banner stays hidden on later loads.
        PrefsHelper.setBooleanPref(getActivity(), "user_entered_vip_screen", true);
        Intent intent = new Intent(getActivity(), VIPActivity.class);
        AnalyticsEvents.tapJoinVipViaSnackbar();
        startActivity(intent);
        hideVipBanner();
    }

    void onVipDismissed(View view) {
        PrefsHelper.setBooleanPref(getActivity(), "user_entered_vip_screen", true);
        hideVipBanner();
    }

    void onAddTripClicked(View view) {
        AnalyticsEvents.tapAddTripMyTrips();
        openAddTrip();
    }

    private void findViews(View v) {
        itinerariesList = (RecyclerView) v.findViewById(R.id.itineraries_list);
        itinerariesList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        itinerariesList.setLayoutManager(llm);

        progressBar = ((CircleProgressBar) v.findViewById(R.id.itinerary_loading_progress));
        progressBar.setColorSchemeResources(R.color.primary);

        processingCard = ((CardView) v.findViewById(R.id.processing_card));
        // The update icon is tinted with SRC_ATOP, which keeps the icon's shape and alpha but
        // replaces its colour.
        Drawable myFabSrc = android.support.v4.content.ContextCompat.getDrawable(getActivity(),
                R.drawable.ic_update_white_24dp);

        myFabSrc.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.graph_light),
                PorterDuff.Mode.SRC_ATOP);

        processingIcon = ((ImageView) v.findViewById(R.id.processing_image));
        processingIcon.setImageDrawable(myFabSrc);

        addTripButton = (Button) v.findViewById(R.id.add_trip_button);
        vipBannerLayout = ((RelativeLayout) v.findViewById(R.id.vip_layout));
        vipLink = (TextView) v.findViewById(R.id.vip_add_number_link);
        vipDismissView = (ImageView) v.findViewById(R.id.vip_dismiss);
        emptyStub = (ViewStub) v.findViewById(R.id.stub_empty_view);
    }

    private void updateVipBanner() {
        // The banner shows only for a VIP user who has neither opened the VIP screen nor provided
        // a phone number (missing preference counts as not provided).
        if (WelriNoUser.isUserVip(getActivity())
                && !PrefsHelper.getBooleanPref(getActivity(), "user_entered_vip_screen")
                && !PrefsHelper.getBooleanPrefOrDefault(getActivity(), "user_provided_phone_number", false)) {
            showVipBanner();
        } else {
            hideVipBanner();
        }
    }

    private void hideVipBanner() {
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams)
                vipBannerLayout.getLayoutParams();
        // Hides by pushing the banner below its parent with a negative bottom margin equal to its
        // height, so the offset depends on the banner having been measured.
        buttonParams.setMargins(0, 0, 0, -(vipBannerLayout.getHeight()));
        vipBannerLayout.setLayoutParams(buttonParams);
    }

    private void showVipBanner() {
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams)
                vipBannerLayout.getLayoutParams();
        buttonParams.setMargins(0, 0, 0, 0);
        vipBannerLayout.setLayoutParams(buttonParams);
    }

    private void startProcessingAnimation() {
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.processing_icon_animation);
        processingIcon.startAnimation(rotation);
    }

    private void stopProcessingAnimation() {
        processingIcon.setAnimation(null);
        processingCard.setVisibility(View.GONE);
    }

    final void loadItineraries() {
        // The spinner shows only when nothing is saved locally; otherwise the saved list stays
        // visible while the refresh runs.
        if (FlightItinerary.getSavedItineraryCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // The call runs on the io scheduler and both callbacks run on the main thread, so they can
        // touch views directly.
        subscription = ApiRetryHelper.withActivityRetry(
                DataManager.getWelriNoService(getActivity()).listItineraries(), getActivity())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        ItinerariesLoadedAction.create(this),
                        ItinerariesErrorAction.create(this)
                );
    }

    void onLoadError(Throwable throwable) {
        // Only ApiError failures are logged, and only while attached; other errors are ignored and
        // nothing is shown to the user.
        if (throwable instanceof ApiError && isAdded()) {
            String message = "Could not retrieve list itineraries";
            WelriNoApp.logError(message + throwable);
        }
    }

    void onItinerariesLoaded(ListItinerariesResponse response) {
        // A null response and a detached fragment are both dropped before any view or activity is
        // touched.
        if (response == null) {
            String message = "list itineraries response is null";
            WelriNoApp.logError(message);
            return;
        }
        if (!isAdded()) {
            String message = "myTripsFragment is not added to Main Activity";
            WelriNoApp.logWarning(message);
            return;
        }
        WelriNoApp.logInfo("Successful list itineraries ");

        progressBar.setVisibility(View.GONE);
        List<FlightItinerary> flightItineraries = response.getFlightItineraries();
        // Sorts the response's list in place by FlightItinerary's natural ordering, so the list
        // saved and scanned for the price dialog below is in that order.
        Collections.sort(flightItineraries);

        if (response.analytics != null) {
            Analytics.identifyUser(response.analytics.ActiveUser, response.analytics.NewUser, response.analytics.UserRank);
        }
        if (!hasLoadedItineraries) {
            hasLoadedItineraries = true;
        }

        // The processing card and its rotating icon follow the server's flag on every load.
        if (response.isProcessing()) {
            isProcessing = true;
            startProcessingAnimation();
            processingCard.setVisibility(View.VISIBLE);
        } else {
            isProcessing = false;
            stopProcessingAnimation();
        }

        // An empty response saves nothing, so updateList decides between the empty view and the
        // adapter from the locally saved count.
        if (flightItineraries.size() == 0) {
            updateList();
        } else {
            publishItineraries(flightItineraries);
        }

        // Update saved User rank
        if (response.analytics != null) {
            Analytics.identifyUser(response.analytics.ActiveUser, response.analytics.NewUser, response.analytics.UserRank);
            PrefsHelper.setStringPref(getActivity(), "user_rank", response.analytics.UserRank.toLowerCase());
        }

        updateVipBanner();
        addTripButton.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).updateVipUi();

        // Opens the edit-price dialog for the first itinerary without a price and returns; for a
        // sorted list of a priced then an unpriced trip, the dialog is for the second. If none
        // lacks a price the flag stays set for the next load. The past-itinerary dialog is
        // considered only when the edit-price flag is off.
        if (shouldShowEditPriceDialog) {
            for (FlightItinerary itin : flightItineraries) {
                if (itin.price == null) {
                    showEditPriceDialog(itin);
                    return;
                }
            }
        } else if (shouldShowPastItineraryDialog) {
            showPastItineraryDialog();
        }
    }

    private void showPastItineraryDialog() {
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(getString(R.string.itinerary_in_past_dialog_message))
                .customView(R.layout.dialog_item_action, true)
                .positiveColorRes(R.color.primary)
                .backgroundColorRes(android.R.color.white)
                .build();
        // Cleared before showing so later reloads do not show this dialog again.
        shouldShowPastItineraryDialog = false;
        dialog.show();
    }

    private void updateList() {
        // Demo mode and the time before the first successful response leave the list untouched.
        if (isDemo || !hasLoadedItineraries) {
            return;
        }
        long count = FlightItinerary.getSavedItineraryCount();
        if (emptyLayout != null) {
            // With an empty layout already inflated, it is shown only when nothing is saved and
            // nothing is processing, and hidden otherwise.
            emptyLayout.setVisibility(count == 0 && !isProcessing ? View.VISIBLE : View.GONE);
        }
        // First empty state inflates the stub; e.g. count 0 while processing skips this and falls
        // through to the adapter, so the list stays on screen.
        if (count == 0 && emptyLayout == null && !isProcessing) {
            inflateEmptyView();
        } else if (itinerariesAdapter != null) {
            // An existing adapter is reloaded and refreshed in place rather than replaced.
            itinerariesAdapter.reload();
            itinerariesAdapter.refreshData();
        } else {
            // First non-empty refresh builds the adapter with the shared result set, so later
            // additions to resultItineraries are visible to it.
            itinerariesAdapter = new ItineraryAdapter(this, getActivity(),
                    false, resultItineraries);
            itinerariesList.setAdapter(itinerariesAdapter);
        }
    }

    private void inflateEmptyView() {
        // A ViewStub can be inflated only once; the emptyLayout null check in updateList keeps
        // this from running twice.
        emptyLayout = (LinearLayout) emptyStub.inflate();
        TextView addTripCta = (TextView) emptyLayout.findViewById(R.id.empty_add_trip_cta);
        addTripCta.setOnClickListener(new CallbackClickListener(this));
    }

    /**
     * With no itineraries, opens Add Trip once if the launching intent carries the extra.
     * Otherwise it collects booked ids and fetches results per id. The list refreshes in
     * collectResults once every booked id has a result, or in onResultsError.
     */
    void fetchBookedResults(List<FlightItinerary> flightItineraries) {
        // The Add Trip prompt depends on an extra in the host activity's intent and on
        // hasShownAddTripPrompt.
        if (flightItineraries.isEmpty()
                && getActivity().getIntent().hasExtra(getResources().getString(R.string.intent_extra_show_add_trip))
                && !hasShownAddTripPrompt) {
            hasShownAddTripPrompt = true;
            openAddTrip();
        } else if (!flightItineraries.isEmpty()) {
            // Both sets are cleared before refilling so the size comparison counts only this
            // list's booked itineraries.
            bookedItineraryIds.clear();
            resultItineraries.clear();
            for (FlightItinerary flightItinerary : flightItineraries) {
                if (flightItinerary.booking_data != null) {
                    if (flightItinerary.booking_data.status == 2) {
                        bookedItineraryIds.add(flightItinerary.unique_id);
                    }
                }
            }

            // With nothing booked there are no results to wait for, so the list is refreshed
            // straight away.
            if (bookedItineraryIds.size() == 0) {
                updateList();
            } else {
                for (String itineraryId : bookedItineraryIds) {
                    // One request per booked id, each added to resultSubscriptions so onDestroy
                    // cancels any still running; callbacks arrive on the main thread.
                    resultSubscriptions.add(DataManager.getInstance(getContext())
                            .fetchResults(getContext(), itineraryId, "true")
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(ResultsLoadedAction.create(this, itineraryId),
                                    ErrorLoggingAction.create(this, itineraryId)
                            ));
                }
            }
        }
    }

    void onResultsLoaded(String itineraryId, ResultsItineraryResponse response) {
        // Reads the itinerary back from local storage by id, so it relies on publishItineraries
        // having saved it.
        FlightItinerary flightItinerary = FlightItinerary.queryByUniqueId(itineraryId);
        collectResults(response.getResults(), flightItinerary);
    }

    /**
     * Logs, then stops waiting for this itinerary's result, so the list is still refreshed.
     */
    void onResultsError(String itineraryId, Throwable throwable) {
        WelriNoApp.logError(String.format("%s %s %s %s",
                "Could not get results for itinerary:",
                itineraryId,
                "error message:",
                throwable.getMessage()));
        // Removing the failed id lets the counts match without it; e.g. with 3 booked, 2 results
        // collected and the third failing, sizes become 2 and 2 and the list refreshes.
        bookedItineraryIds.remove(itineraryId);
        if (resultItineraries.size() == bookedItineraryIds.size()) {
            refreshList();
        }
    }

    private void publishItineraries(List<FlightItinerary> itineraries) {

        // Clears the saved itineraries, then queues a transaction saving the new ones, so once it
        // completes the table holds only this response's itineraries; ItinerariesRequestListener
        // receives the same list.
        com.raizlabs.android.dbflow.sql.language.Delete.table(FlightItinerary.class, new com.raizlabs.android.dbflow.sql.builder.Condition[0]);
        com.raizlabs.android.dbflow.runtime.TransactionManager.getInstance().addTransaction(new com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction(com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo.withModels(itineraries)
                .result(new ItinerariesRequestListener(this, itineraries))));
    }

    private void showDemoList() {
        progressBar.setVisibility(View.GONE);
        // The demo adapter gets the demo flag set to true and the shared result set, which is
        // empty in demo mode.
        itinerariesList.setAdapter(new ItineraryAdapter(
                this, getActivity(), true, resultItineraries));
    }

    private void openAddTrip() {
        startActivityForResult(new Intent(getActivity(), AddTripActivity.class),
                REQUEST_ADD_TRIP);
    }

    @Override
    public void onItineraryClicked(FlightItinerary flightItinerary) {
        // A trip without a price opens the edit-price dialog instead of the details screen.
        if (hasNoPrice(flightItinerary)) {
            showEditPriceDialog(flightItinerary);
        } else {
            DealIndicatorType dealIndicator;
            // Maps the itinerary's deal indicator to its analytics type; any other value returns
            // without tracking or opening details.
            switch (flightItinerary.deal_indicator) {
                case MissingDetails:
                    dealIndicator = DealIndicatorType.MissingDetails;
                    break;
                case NoBetterDealFound:
                    dealIndicator = DealIndicatorType.NoBetterDealFound;
                    break;
                case HasBetterIdenticalDeal:
                    dealIndicator = DealIndicatorType.GetbackIdentical;
                    break;
                case HasBetterAlternativeDeal:
                    dealIndicator = DealIndicatorType.GetbackAlternative;
                    break;
                default:
                    return;
            }
            AnalyticsEvents.trackViewTripMyTrips(dealIndicator, flightItinerary);
            getContext().startActivity(TripDetailsActivity.createIntentForItinerary(
                    getContext(), flightItinerary, flightItinerary.deal_indicator, isDemo));
        }
    }

    @Override
    public void onItineraryAction(FlightItinerary itinerary) {
        AnalyticsEvents.tapSetPreferences();
        Intent i = new Intent(getActivity(), SetTripPreferencesActivity.class);
        // The preferences screen identifies the trip by its unique id under the itin_id extra.
        i.putExtra("itin_id", itinerary.unique_id);
        startActivityForResult(i, REQUEST_SET_PREFERENCES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from editing or preferences reloads the list.
        if (requestCode == REQUEST_EDIT_TRIP || requestCode == REQUEST_SET_PREFERENCES) {
            if (resultCode == Activity.RESULT_OK) {
                loadItineraries();
            }
        }
    }

    private boolean hasNoPrice(FlightItinerary flightItinerary) {
        return flightItinerary.price == null;
    }

    private void showEditPriceDialog(FlightItinerary flightItinerary) {
        AnalyticsEvents.viewEditPricePopup();
        // Cleared so a later load does not open the dialog a second time.
        shouldShowEditPriceDialog = false;
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_edit_price, true)
                .autoDismiss(false)
                .title(getString(R.string.you_ve_added_a_new_trip))
                .cancelListener(EditPriceDialogCancelListener.create(this))
                .onPositive(EditPriceConfirmCallback.create(this, flightItinerary))
                .onNegative(EditPriceCancelCallback.create(this))
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.graph_light)
                .positiveText(getString(R.string.save_price))
                .build();

        // Views are looked up from the built dialog before it is shown, so the confirm handler can
        // read the price field.
        findCurrencyViews(dialog.getCustomView());
        dialog.show();
    }

    void dismissDialog(DialogInterface dialog) {
        removeCurrencyFragment();
        dialog.dismiss();
    }

    void onEditPriceConfirmed(FlightItinerary itinerary, com.afollestad.materialdialogs.MaterialDialog dialog,
                                      com.afollestad.materialdialogs.DialogAction which) {
        // Only emptiness is checked; any non-empty text is sent to the service as typed.
        if (TextUtils.isEmpty(priceEditText.getText().toString())) {
            priceInputLayout.setErrorEnabled(true);
            priceInputLayout.setError(getResources().getString(R.string.please_enter_price));
        } else {
            removeCurrencyFragment();
            dialog.dismiss();
            updateItineraryPrice(itinerary);
        }
    }

    void onEditPriceCancelled(com.afollestad.materialdialogs.MaterialDialog dialog,
                                      com.afollestad.materialdialogs.DialogAction which) {
        removeCurrencyFragment();
        dialog.dismiss();
    }

    private void findCurrencyViews(View view) {
        // Looked up by container id and may be null. removeCurrencyFragment checks for null, while
        // updateItineraryPrice reads its selected position directly.
        currenciesFragment = ((CurrenciesFragment)
                getFragmentManager().findFragmentById(R.id.spinner_container));

        priceEditText = ((EditText) view.findViewById(R.id.price_text));
        priceInputLayout = ((TextInputLayout) view.findViewById(R.id.price_input_layout));
        // The watcher is given this fragment so it can react to edits in the price field.
        priceEditText.addTextChangedListener(new PriceTextWatcher(this));
    }

    private void removeCurrencyFragment() {
        // Removes the currency fragment only if it was found and is still added.
        if (currenciesFragment != null && currenciesFragment.isAdded()) {
            getFragmentManager()
                    .beginTransaction()
                    .remove(currenciesFragment)
                    .commit();
        }
    }

    private void updateItineraryPrice(FlightItinerary flightItinerary) {
        // The currency sent is the entry of currencies_array_values at the spinner's selected
        // position; e.g. position 2 sends the third value.
        String[] currencyValues = getResources().getStringArray(R.array.currencies_array_values);
        progressBar.setVisibility(View.VISIBLE);
        DataManager.getWelriNoService(getActivity())
                .updateItinerary(new UpdateItineraryRequest(
                        flightItinerary.unique_id,
                        priceEditText.getText().toString(),
                        currencyValues[currenciesFragment.getSelectedPosition()],
                        flightItinerary.is_refundable),
                        new UpdateItineraryCallback(this, flightItinerary));
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a message naming the activity when it does not implement the
            // callback.
            listener = (ItineraryRetryCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ItineraryRetryCallback");
        }
    }

    public void collectResults(List<ResultItinerary> results, FlightItinerary flightItinerary) {
        // Without booking data nothing is collected, but the counts are still compared below.
        if (flightItinerary.booking_data != null) {
            String resultItineraryId = flightItinerary.booking_data.result_itinerary_id;

            for (ResultItinerary result : results) {
                // Keeps only the result whose id matches the booking's result_itinerary_id and
                // stops at the first match.
                if (result.unique_id.equals(resultItineraryId)) {
                    resultItineraries.add(result);
                    break;
                }
            }
        }

        // Refresh once a result has been collected for every booked itinerary
        if (resultItineraries.size() == bookedItineraryIds.size()) {
            // E.g. with booked ids a and b, a's result gives sizes 1 and 2 and nothing happens;
            // b's result gives 2 and 2 and the refresh is posted to the UI thread.
            getActivity().runOnUiThread(RefreshListRunnable.create(this));
        }
    }

    /**
     * Shared entry point for the refresh runnable and onResultsError; it simply delegates to
     * updateList.
     */
    final void refreshList() {
        updateList();
    }
}
