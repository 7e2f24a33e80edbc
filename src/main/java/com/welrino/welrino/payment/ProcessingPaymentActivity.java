/*
 * Shows two rotating spinners while a payment is completed. The itinerary id comes from the
 * launching URI's itin_id parameter, or from an itin_id extra when there is no URI, and analytics
 * records whether the URI path was /cancel. Results for that id are fetched off the main thread.
 * matchItinerary then pairs the stored itinerary with its result and, given a saved token and
 * booking status 1, sends a payment review. submitPayment sends the final payment request.
 */
package com.welrino.welrino.payment;

import android.support.v7.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.DoPaymentRequest;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.data.api_models.ReviewPaymentRequest;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.utils.PrefsHelper;

import java.util.List;

public class ProcessingPaymentActivity extends AppCompatActivity {

    ImageView leftSpinner;
    ImageView rightSpinner;
    /**
     * Set once in onCreate and used both for the fetch and to look up the stored FlightItinerary.
     */
    String itineraryId;
    FlightItinerary flightItinerary;
    ResultItinerary resultItinerary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_payment);

        leftSpinner = (ImageView) findViewById(R.id.payment_processing_left_spinner);
        rightSpinner = (ImageView) findViewById(R.id.payment_processing_right_spinner);

        Animation leftAnimation = AnimationUtils.loadAnimation(this, R.anim.payment_rotate_right);
        Animation rightAnimation = AnimationUtils.loadAnimation(this, R.anim.payment_rotate_left);
        leftSpinner.startAnimation(leftAnimation);
        rightSpinner.startAnimation(rightAnimation);

        // The payment page's return or cancel link (welrino://payment/return?itin_id=...) starts this screen.
        android.net.Uri back = getIntent().getData();
        // With a URI present the extra is ignored, and a URI lacking itin_id yields a null id.
        itineraryId = back != null ? back.getQueryParameter("itin_id") : getIntent().getStringExtra("itin_id");
        // Any URI path other than /cancel is logged as a return.
        if (back != null && "/cancel".equals(back.getPath())) com.welrino.welrino.analytics.AnalyticsEvents.tapRebookPayPalCancel();
        else if (back != null) com.welrino.welrino.analytics.AnalyticsEvents.tapRebookPayPalReturn();
        // The fetch runs on the I/O scheduler and its callbacks on the main thread, so they can
        // show toasts and start activities.
        DataManager.getInstance(this).fetchResults(this, itineraryId, "true")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> this.onItineraryLoaded(response),
                        error -> this.onItineraryError(error));
    }

    private void onItineraryLoaded(ResultsItineraryResponse response) {
        matchItinerary(response.getResults(), FlightItinerary.queryByUniqueId(itineraryId));
    }

    /**
     * finish is not called, so this screen stays beneath MainActivity in the back stack.
     */
    void onItineraryError(Throwable e) {
        WelriNoApp.logError(String.format("%s %s %s %s", "Could not get results for itinerary:", itineraryId, "error message:", e.getMessage()));
        Toast.makeText(this, getString(R.string.message_payment_error), Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onStop() {
        leftSpinner.setAnimation(null);
        rightSpinner.setAnimation(null);
        super.onStop();
    }

    /**
     * The first result whose unique_id equals the stored booking's result_itinerary_id becomes
     * resultItinerary; with no match the field keeps its earlier value.
     */
    public void matchItinerary(List<ResultItinerary> results, FlightItinerary flightItinerary) {
        this.flightItinerary = flightItinerary;
        for (ResultItinerary item : results) {
            if (this.flightItinerary.booking_data.result_itinerary_id.equals(item.unique_id)) {
                this.resultItinerary = item;
                break;
            }
        }

        // The empty default makes tokenHere false when no token was saved. Without a token, or
        // with any status other than 1, no review is sent and the spinners keep running.
        String token = PrefsHelper.getStringPrefOrDefault(this, "paypal_token_id", "");
        boolean tokenHere = (token.length() > 0);
        if (tokenHere && flightItinerary.booking_data.status == 1) {
            ReviewPaymentRequest request = new ReviewPaymentRequest(token);
            DataManager.getWelriNoService(this).reviewPayment(request, new ReviewPaymentCallback(this, token));
        }
    }

    /**
     * DoPaymentCallback receives the reply along with this activity.
     */
    public void submitPayment(String token, String payerId) {
        DoPaymentRequest request = new DoPaymentRequest(token, payerId);
        DataManager.getWelriNoService(this).doPayment(request, new DoPaymentCallback(this));
    }
}
