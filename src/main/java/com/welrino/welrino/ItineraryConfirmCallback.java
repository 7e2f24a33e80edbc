package com.welrino.welrino;

import com.welrino.welrino.models.FlightItinerary;

/**
 * Captures the itinerary when the dialog is built, so onEditPriceConfirmed receives that same
 * object along with the dialog and pressed button.
 */
final class ItineraryConfirmCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final MyTripsFragment fragment;
  private final FlightItinerary itinerary;

  private ItineraryConfirmCallback(MyTripsFragment fragment,
      FlightItinerary itinerary) {
    this.fragment = fragment;
    this.itinerary = itinerary;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(MyTripsFragment fragment, FlightItinerary itinerary
      ) {
    return new ItineraryConfirmCallback(fragment, itinerary);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
    fragment.onEditPriceConfirmed(itinerary, materialDialog, which);
  }
}
