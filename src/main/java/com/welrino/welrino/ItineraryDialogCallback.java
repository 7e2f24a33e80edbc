package com.welrino.welrino;

/**
 * Forwards the dialog and the pressed button unchanged to onEditPriceCancelled on the fragment.
 */
final class ItineraryDialogCallback implements com.afollestad.materialdialogs.w {
  private final MyTripsFragment fragment;

  private ItineraryDialogCallback(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static com.afollestad.materialdialogs.w create(MyTripsFragment fragment) {
    return new ItineraryDialogCallback(fragment);
  }

  @Override
  public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c_2 which) {
    fragment.onEditPriceCancelled(materialDialog, which);
  }
}
