/*
 * Handles the reply to an itinerary update. On success, it copies the new price and currency into
 * the local itinerary, reloads the list and reopens that itinerary. On failure, it logs the error
 * and shows a toast.
 */
package com.welrino.welrino;

import android.widget.Toast;

import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.UpdateItineraryResponse;
import com.welrino.welrino.models.FlightItinerary;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UpdateItineraryCallback implements Callback<UpdateItineraryResponse> {
    final MyTripsFragment fragment;
    /**
     * Local itinerary, changed in place with the server's price.
     */
    final FlightItinerary itinerary;

    UpdateItineraryCallback(MyTripsFragment fragment, FlightItinerary itinerary) {
        this.fragment = fragment;
        this.itinerary = itinerary;
    }

    @Override
    public void success(UpdateItineraryResponse response, Response response2) {
        handleUpdateSuccess(response, response2);
    }

    @Override
    public void failure(RetrofitError error) {
        // The error code is appended only when the failure's cause is an ApiError; any other cause
        // logs just the message.
        String message = "Could not update itinerary error message: " + error.getMessage();
        if(error.getCause() instanceof ApiError) {
            message += " error code: " + ((ApiError) error.getCause()).error_code;
        }
        WelriNoApp.logError(message);

        Toast.makeText(fragment.getActivity(), "Could not update itinerary", Toast.LENGTH_LONG)
                .show();
    }

    public void handleUpdateSuccess(UpdateItineraryResponse response, Response response2) {
        WelriNoApp.logInfo("Successful update itinerary");

        itinerary.price  = response.updated_itinerary.price;
        itinerary.price_currency = response.updated_itinerary.price_currency;
        // The reload is requested only after the local price fields have been updated.
        fragment.loadItineraries();

        // The flag is set before onItineraryClicked, so that call already sees it as true.
        fragment.hasPendingDialog = true;
        fragment.onItineraryClicked(itinerary);
    }
}
