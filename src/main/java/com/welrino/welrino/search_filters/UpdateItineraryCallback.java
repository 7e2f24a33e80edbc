/*
 * Applies the server's reply to an itinerary preference update and closes the
 * SetTripPreferencesActivity with a result code. A reply carrying an updated itinerary is copied
 * onto the activity's itinerary, saved and reported as RESULT_OK. A reply without one, or a
 * Retrofit failure, is logged, shows the update error and is reported as RESULT_CANCELED. Every
 * path finishes the activity.
 */
package com.welrino.welrino.search_filters;

import android.app.Activity;
import android.view.View;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.UpdateItineraryResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UpdateItineraryCallback implements Callback<UpdateItineraryResponse> {
	/**
	 * The activity whose itinerary, progress bar and result code each callback path changes.
	 */
	final SetTripPreferencesActivity activity;

	UpdateItineraryCallback(SetTripPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(UpdateItineraryResponse res, Response response) {
		handleUpdateResponse(res, response);
	}
	/**
	 * A missing body or a missing updated_itinerary counts as a failure even though the HTTP call
	 * itself succeeded.
	 */
	public void handleUpdateResponse(UpdateItineraryResponse res, Response response){
		if (res != null && res.updated_itinerary != null) {
			activity.itinerary.airline_pref = res.updated_itinerary.airline_pref;
			activity.itinerary.dates_diff_pref = res.updated_itinerary.dates_diff_pref;
			activity.itinerary.legList = res.getItineraryFlightLegs(res.updated_itinerary.legs);
			activity.itinerary.deal_indicator = res.updated_itinerary.deal_indicator;
			// The copied fields are persisted before RESULT_OK is set, so a screen that rereads
			// the stored itinerary after this activity closes sees the new preferences, legs and
			// deal indicator.
			activity.itinerary.save();
			WelriNoApp.logInfo("Successful update itinerary preferences");
			activity.setResult(Activity.RESULT_OK);
			activity.progressBar.setVisibility(View.GONE);
		} else {
			WelriNoApp.logWarning("Error: Update Itinerary response from server is:" + response.getBody());
			SetTripPreferencesActivity.showUpdateError();
			activity.setResult(Activity.RESULT_CANCELED);
		}
		activity.finish();
	}

	@Override
	public void failure(RetrofitError error) {
		String message = "Failed update_itinerary error message: " + error.getMessage();
		// The error code is appended only when Retrofit wrapped an ApiError as the cause;
		// otherwise the log holds just the message.
		if (error.getCause() instanceof ApiError) {
			message += " error code: " + ((ApiError) error.getCause()).error_code;
		}
		WelriNoApp.logError(message);
		SetTripPreferencesActivity.showUpdateError();
		activity.setResult(Activity.RESULT_CANCELED);
		activity.progressBar.setVisibility(View.GONE);
		activity.finish();
	}
}
