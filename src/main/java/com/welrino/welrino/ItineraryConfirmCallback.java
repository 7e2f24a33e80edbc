package com.welrino.welrino;

import com.welrino.welrino.models.FlightItinerary;

/**
 * Captures the itinerary when the dialog is built, so onEditPriceConfirmed receives that same
 * object along with the dialog and pressed button.
 */
final class ItineraryConfirmCallback implements com.afollestad.materialdialogs.w {
  private final MyTripsFragment fragment;
  private final FlightItinerary itinerary;

  private ItineraryConfirmCallback(MyTripsFragment fragment,
      FlightItinerary itinerary) {
    this.fragment = fragment;
    this.itinerary = itinerary;
  }

  public static com.afollestad.materialdialogs.w create(MyTripsFragment fragment, FlightItinerary itinerary
      ) {
    return new ItineraryConfirmCallback(fragment, itinerary);
  }

  @Override
  public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c_2 which) {
    fragment.onEditPriceConfirmed(itinerary, materialDialog, which);
  }
}
