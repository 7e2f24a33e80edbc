/*
 * Builds and runs a dialog that asks how large a flight's cancellation fee is, with three radio
 * choices: the estimated fee, a non-refundable ticket (the full price), or an amount the user
 * types. getDialog builds the dialog, binds the custom layout's views, then wires the click and
 * text listeners and fills in the estimate text. The radios are kept exclusive by hand: each click
 * handler unchecks the other two through selectOption. On confirm the chosen option becomes a fee
 * string that goes into an itinerary update request. The formatted fee is written to the view
 * model at once, and on success the returned itinerary replaces the view model's itinerary and the
 * view model is rebound.
 */
package com.welrino.welrino.views;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.analytics.SelectionType;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.UpdateItineraryRequest;
import com.welrino.welrino.data.api_models.UpdateItineraryResponse;
import com.welrino.welrino.intro.WelriNoAuth;
import com.welrino.welrino.intro.common.ErrorDetail;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.MissingField;
import com.welrino.welrino.tripdetails.TripDetailsActivity;
import com.welrino.welrino.utils.PrefsHelper;
import com.welrino.welrino.viewmodels.CancellationViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CancellationFeeDialog {

    Context context;
    public RadioButton feeRadio;
    public RadioButton refundRadio;
    public RadioButton otherRadio;
    public EditText feeEditText;
    TextInputLayout feeInputLayout;
    private TextView feeTextView;
    /**
     * View model that receives the formatted fee at submit time and the updated itinerary when the
     * request succeeds.
     */
    CancellationViewModel listener;

    private MaterialDialog dialog;
    private FlightItinerary itinerary;

    public CancellationFeeDialog(Context context, FlightItinerary itinerary, CancellationViewModel listener){
        this.context = context;
        this.itinerary = itinerary;
        this.listener = listener;
    }

    /**
     * Each call builds a new dialog and rebinds the view fields, so they always point at the most
     * recently built dialog.
     */
    public MaterialDialog getDialog() {
        buildDialog();
        return dialog;
    }

    /**
     * Creates the Dialog for how much flight cancellation fee
     * Allows the user to select to choose between the estimated fee,
     * non-refundable ticket, or another value of their choice
     */
    private void buildDialog() {
        // autoDismiss(false) keeps the dialog open after Confirm so a validation error can be
        // shown; it closes only through dismiss in onCancel or submitUpdate.
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.cancellation_fee_dialog,
                        true)
                .title(context.getString(R.string.cancellation_fee_question))
                .autoDismiss(false)
                .onPositive((d, p) -> onConfirm(d, p))
                .onNegative((d, p) -> onCancel(d, p))
                .positiveColorRes(R.color.ga_dark_blue_17)
                .negativeColorRes(R.color.LightGray)
                .backgroundColorRes(android.R.color.white)
                .positiveText(context.getString(R.string.confirm_button))
                .build();

        // bindViews reads getCustomView, so it must run after build(), and setupViews needs the
        // bound views.
        bindViews();
        setupViews();
    }

    /**
     * Only the Other choice is validated; for the estimate and non-refundable choices submitUpdate
     * is called straight away and picks the fee by which radio is checked.
     */
    final void onConfirm(MaterialDialog dialog, DialogAction which) {
        AnalyticsEvents.trackSubmitVerifyFeesPopup(itinerary);
        if(otherRadio.isChecked()){
            String enteredFee = feeEditText.getText().toString();
            // Only a typed value is checked. It must be a number (a lone decimal point is not)
            // between 0 and price + 1, so a price of 300 accepts up to 301 and rejects 301.5.
            if(TextUtils.isEmpty(enteredFee) || !enteredFee.matches("\\d*\\.?\\d+|\\d+\\.") ||
                    Double.parseDouble(enteredFee) < 0.0 ||
                    Double.parseDouble(enteredFee) > (itinerary.price + 1)){
                // The error stays on the layout until selectOption clears it when the user moves
                // away from Other.
                feeInputLayout.setErrorEnabled(true);
                feeInputLayout.setError(context.getString(R.string.invalid_fee));
            } else {
                submitUpdate(dialog);
            }
        } else {
            submitUpdate(dialog);
        }

    }

    private void onCancel(MaterialDialog dialog, DialogAction which) {
        AnalyticsEvents.trackLaterVerifyFeesPopup(itinerary);
        dialog.dismiss();
    }

    private void bindViews() {
        View theView = dialog.getCustomView();
        feeRadio = (RadioButton) theView.findViewById(R.id.cancel_fee_radio);
        refundRadio = (RadioButton) theView.findViewById(R.id.cancel_nonrefundable_radio);
        otherRadio = (RadioButton) theView.findViewById(R.id.cancel_other_radio);
        feeEditText = (EditText) theView.findViewById(R.id.cancel_fee_edit);
        feeInputLayout = (TextInputLayout) theView.findViewById(R.id.cancel_fee_layout);
        feeTextView = (TextView) theView.findViewById(R.id.fair_fly_estimate_desc_tv);
    }

    private void setupViews() {
        // The edit box starts disabled; onOtherClick enables it, and selectOption disables it
        // again whenever Other is among the radios being unchecked.
        feeEditText.setEnabled(false);

        bindListeners();
        updateFeeText();
    }

    private void updateFeeText() {
        // With a guess of "150" the label shows 150 in the itinerary's fee currency; the default
        // of 240 is also shown. A guess of zero or less hides the estimate and relabels the fee
        // radio instead.
        int cancellation_fee = getCancellationFee();
        if(cancellation_fee > 0) {
            feeTextView.setText(itinerary.formatAsCurrency(cancellation_fee, itinerary.cancellation_fee_currency));
        } else {
            feeTextView.setVisibility(View.GONE);
            feeRadio.setText(R.string.foolow_up_option1);
        }
    }

    private void bindListeners() {
        feeRadio.setOnClickListener(view -> onWelriNoEstimateClick(view));
        refundRadio.setOnClickListener(view-> onNonrefundableClick(view));
        otherRadio.setOnClickListener(view -> onOtherClick(view));
        feeEditText.addTextChangedListener(new CancellationFeeTextWatcher(this));
    }

    final void onWelriNoEstimateClick(View view) {
        // The list holds the radios to uncheck, filled in the instance initializer of an anonymous
        // ArrayList subclass.
        selectOption(SelectionType.FairFlyestimate, new ArrayList<RadioButton>(){{
            add(refundRadio);
            add(otherRadio);
        }});

        // Must follow selectOption, which always hides the estimate text because every list it
        // gets holds a radio other than feeRadio.
        feeTextView.setVisibility(View.VISIBLE);
    }

    final void onNonrefundableClick(View view) {
        selectOption(SelectionType.Nonrefundable, new ArrayList<RadioButton>(){{
            add(feeRadio);
            add(otherRadio);
        }});

        feeTextView.setVisibility(View.GONE);
    }

    private void onOtherClick(View view) {
        // Enabled before selectOption; otherRadio is not in this list, so selectOption leaves the
        // box enabled.
        feeEditText.setEnabled(true);
        selectOption(SelectionType.Other, new ArrayList<RadioButton>(){{
            add(feeRadio);
            add(refundRadio);
        }});

        feeTextView.setVisibility(View.GONE);
    }

    // Uses the guessed cancellation fee if present, otherwise a default of 240
    private int getCancellationFee(){
        // The first cancellation_fee entry with a non-null guess wins, and entries with a null
        // guess are skipped. A guess that is not a whole number, such as "12.5", makes
        // Integer.parseInt throw NumberFormatException.
        if(itinerary.missing_data == null || itinerary.missing_data.missing_data == null)return 240;

        List<MissingField> missingData = itinerary.missing_data.missing_data;
        for (MissingField field : missingData){
            if(field.field_model_name.equals("cancellation_fee")){
                if(field.guess != null){
                    return Integer.parseInt(field.guess);
                }
            }
        }

        return 240;
    }

    /**
     * The clicked RadioButton checks itself; this method only logs the selection and unchecks the
     * radios in the list.
     */
    private void selectOption(SelectionType type, ArrayList<RadioButton> radios){

        AnalyticsEvents.trackVerifyFeesSelection(type, itinerary);
        for (RadioButton radio : radios){
            // Moving away from Other disables the edit box and clears any error still shown.
            if (radio.equals(otherRadio)){
                feeEditText.setEnabled(false);
                if(feeInputLayout.isErrorEnabled())
                    feeInputLayout.setError(null);
            }

            if (!radio.equals(feeRadio)){
                feeTextView.setVisibility(View.GONE);
            }

            radio.setChecked(false);
        }
    }

    /**
     * The estimate sends getCancellationFee() as text, e.g. "240", with true. Non-refundable sends
     * the full itinerary price with false. Otherwise the typed text is sent as-is with true.
     */
    private void submitUpdate(MaterialDialog dialog) {
        UpdateItineraryRequest request;
        String cancellationFee;
        if(feeRadio.isChecked()){
            cancellationFee = String.valueOf(getCancellationFee());
            request = new UpdateItineraryRequest(itinerary.unique_id, true, cancellationFee);
        } else if (refundRadio.isChecked()) {
            cancellationFee = String.valueOf(itinerary.price);
            request = new UpdateItineraryRequest(itinerary.unique_id, false, cancellationFee);
        } else {
            cancellationFee = feeEditText.getText().toString();
            request = new UpdateItineraryRequest(itinerary.unique_id, true, cancellationFee);
        }
        // The view model gets the formatted fee before the request completes; Double.parseDouble
        // accepts typed forms like "25." as 25.0.
        listener.cancellationFee.set(itinerary.formatAsCurrency(Double.parseDouble(cancellationFee), itinerary.cancellation_fee_currency));
        sendUpdate(request);
        // The dialog closes right away; the outcome arrives later in the callback.
        dialog.dismiss();
    }

    private void sendUpdate(UpdateItineraryRequest request) {
        DataManager.getWelriNoService(context).updateItinerary(request, new Callback<UpdateItineraryResponse>() {
            @Override
            public void failure(RetrofitError error) {
                String errorMsg = "Failed to update itinerary error message: " + error.getMessage();
                Toast toast = Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT);

                try {
                    // If the cause is some other type, the cast throws ClassCastException, and the
                    // catch shows the toast, logs the error and finishes the activity.
                    ApiError apiError = (ApiError) error.getCause();
                    int error_code = apiError.error_code;
                    errorMsg += " error code: " + apiError.error_code;

                    WelriNoApp.logError(errorMsg);
                    // For error codes 1010 and 1011, an ErrorDetail is posted on the EventBus, the
                    // stored user token is cleared and login is rerun with the last provider. The
                    // method returns before any toast is shown, and context must be a
                    // TripDetailsActivity for the cast.
                    if(error_code == 1010 || error_code == 1011){
                        de.greenrobot.event.EventBus.getDefault().post(new ErrorDetail(error_code));
                        PrefsHelper.setEncryptedStringPref(context, "user_token", null);
                        WelriNoAuth.getInstance((TripDetailsActivity) context).loginWithLastProvider();
                        return;
                    }

                    toast.show();
                } catch (ClassCastException e) {
                    toast.show();
                    WelriNoApp.logError(errorMsg + " exception caught: " + e.toString());
                    ((TripDetailsActivity) context).finish();
                }

                // Reached on every path except the early return for codes 1010 and 1011.
                Toast.makeText(context, "Could not update itinerary", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(UpdateItineraryResponse updateItineraryResponse, Response response) {

                // Converts the response's updated_itinerary into a FlightItinerary, then rebinds
                // the view model so it shows the new data.
                FlightItinerary updated_itinerary = updateItineraryResponse.getFlightItinerary(updateItineraryResponse.updated_itinerary);
                listener.itinerary = updated_itinerary;
                listener.bind();
                WelriNoApp.logInfo("Update Itinerary Success");
            }
        });
    }

}
