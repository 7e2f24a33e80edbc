package com.welrino.welrino.views;

import android.content.Context;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.m;
import com.welrino.welrino.R;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.DeclineResultRequest;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.viewmodels.PositionListener;

/**
 * Confirmation dialog. Its callback declines the result on the server, and on success the listener
 * is given the stored position.
 */
public class DeclineResultDialog {

    private Context context;
    private h dialog;
    ResultItinerary itinerary;
    PositionListener adapter;
    int position;

    public DeclineResultDialog(Context context, ResultItinerary itinerary, PositionListener adapter, int position) {
        this.context = context;
        this.itinerary = itinerary;
        this.position = position;
        this.adapter = adapter;
    }

    public h show() {
        this.buildDialog();
        return this.dialog;
    }

    private void buildDialog() {
        this.dialog = new m(this.context).c(this.context.getString(R.string.decline_result_title)).a(R.string.decline_result_message).a(DeclineDialogCallback.create(this)).d(2131492968).e(2131492873).g(17170443).d(this.context.getString(R.string.ok_got_it)).b();
    }

    /**
     * The button value is ignored: any button routed here declines the result.
     */
    final void onPositiveClicked(h dialog, c_2 which) {
        this.declineResult2();
    }

    /**
     * Nothing waits for the request; DeclineResultCallback handles both outcomes.
     */
    private void declineResult2() {
        DataManager.getWelriNoService(this.context).declineResult(new DeclineResultRequest(this.itinerary.user_itinerary_id, this.itinerary.unique_id), new DeclineResultCallback(this));
    }
}
