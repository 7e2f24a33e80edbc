/*
 * create pairs one fragment with one itinerary, and both fields are final, so each dialog needs
 * its own callback. On a click the itinerary is passed first, then the dialog and the button; a
 * null itinerary is passed on unchecked.
 */
package com.welrino.welrino;

import com.welrino.welrino.models.FlightItinerary;

/**
 * Captures the itinerary when the dialog is built, so onEditPriceConfirmed receives that same
 * object along with the dialog and pressed button.
 */
final class EditPriceConfirmCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final MyTripsFragment fragment;
  private final FlightItinerary itinerary;

  private EditPriceConfirmCallback(MyTripsFragment fragment,
      FlightItinerary itinerary) {
    this.fragment = fragment;
    this.itinerary = itinerary;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(MyTripsFragment fragment, FlightItinerary itinerary
      ) {
    return new EditPriceConfirmCallback(fragment, itinerary);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
    fragment.onEditPriceConfirmed(itinerary, materialDialog, which);
  }
}
