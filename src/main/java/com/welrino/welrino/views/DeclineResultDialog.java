/*
 * Builds a confirmation dialog for declining a result itinerary. When its positive button is
 * pressed, it sends a decline request carrying the itinerary's user_itinerary_id and unique_id.
 * The package-private fields are read by DeclineResultCallback, which reports the position back to
 * the PositionListener on success.
 */
package com.welrino.welrino.views;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrino.welrino.R;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.DeclineResultRequest;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.viewmodels.PositionListener;

public class DeclineResultDialog {

    private Context context;
    private MaterialDialog dialog;
    ResultItinerary itinerary;
    PositionListener adapter;
    int position;

    public DeclineResultDialog(Context context, ResultItinerary itinerary, PositionListener adapter, int position) {
        this.context = context;
        this.itinerary = itinerary;
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * Builds a new dialog on every call and returns it; this method does not itself call show on
     * the dialog.
     */
    public MaterialDialog show() {
        this.buildDialog();
        return this.dialog;
    }

    private void buildDialog() {
        // Only the positive button gets text and a callback, which reaches onPositiveClicked
        // through DeclineDialogCallback.
        this.dialog = new MaterialDialog.Builder(this.context).title(this.context.getString(R.string.decline_result_title)).content(R.string.decline_result_message).onPositive(DeclineDialogCallback.create(this)).positiveColorRes(R.color.greenPrimary).negativeColorRes(R.color.LightGray).backgroundColorRes(android.R.color.white).positiveText(this.context.getString(R.string.ok_got_it)).build();
    }

    final void onPositiveClicked(MaterialDialog dialog, DialogAction which) {
        this.declineResult();
    }

    private void declineResult() {
        // The request uses Retrofit's asynchronous callback form, so the result arrives later in
        // DeclineResultCallback.
        DataManager.getWelriNoService(this.context).declineResult(new DeclineResultRequest(this.itinerary.user_itinerary_id, this.itinerary.unique_id), new DeclineResultCallback(this));
    }
}
