/*
 * Shows a dialog that collects a phone number, paired with a country selection fragment that lives
 * in the host activity, and checks the number for the chosen country. Confirming works in two
 * stages: the first valid press switches from the calling layout to the phone layout and relabels
 * the button. The second press either shows a demo notice, when showPrefix is set, or saves the
 * number locally and sends it to the server through UpdatePhoneCallback. notifyUser sends a
 * calling notice with the user name and itinerary id. The selection fragment is removed whenever
 * this dialog closes.
 */
package com.welrino.welrino.views;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.NotifyUserCallingRequest;
import com.welrino.welrino.data.api_models.UpdatePhoneNumberRequest;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.ui.PhonesSelectionFragment;
import com.welrino.welrino.utils.PrefixedEditText;
import com.welrino.welrino.utils.PrefsHelper;

public class PhoneNumberDialog {

    LinearLayout callingLayout;
    LinearLayout phoneLayout;
    TextInputLayout phoneInputLayout;
    Context context;
    Activity activity;
    private MaterialDialog dialog;
    /**
     * When true, the info text is shown, the edit box gets a prefix, and confirming ends in the
     * demo notice instead of saving.
     */
    private boolean showPrefix;
    private PrefixedEditText phoneEditText;
    private PhonesSelectionFragment phonesFragment;
    private ResultItinerary itinerary;
    private String userName;

    public PhoneNumberDialog(Activity activity, boolean showPrefix, ResultItinerary itinerary, String userName) {
        this.activity = activity;
        this.context = activity;
        this.showPrefix = showPrefix;
        this.itinerary = itinerary;
        this.userName = userName;
    }

    public MaterialDialog getDialog() {
        buildDialog();
        return dialog;
    }


    /**
     * Creates the Dialog asking for the user's phone number
     */
    private void buildDialog() {
        // cancelable(false) stops back presses and outside taps from closing the dialog.
        // autoDismiss(false) keeps it open for errors and the stage switch, so only onCancel,
        // onPhoneSubmitted and showConfirmationDialog close it.
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.phone_number_dialog,
                        false)
                .title(context.getString(R.string.invalid_phone_number))
                .positiveColorRes(R.color.ga_dark_blue_17)
                .backgroundColorRes(android.R.color.white)
                .cancelable(false)
                .autoDismiss(false)
                .negativeColorRes(R.color.LightGray)
                .positiveText(context.getString(R.string.call_me))
                .onPositive((d, p) -> onConfirm(d, p))
                .onNegative((d, p) -> onCancel(d, p))
                .build();

        bindViews();
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
    }

    final void onConfirm(MaterialDialog dialog, DialogAction which) {
        // Dial code D and typed text T give "DT", so the string is empty only when both parts are
        // empty.
        String phoneNumber = String.format("%s%s", phonesFragment.getDialCode(), phoneEditText.getText().toString());
        if(!TextUtils.isEmpty(phoneNumber)){
            if(!(WelriNoApp.isValidPhoneNumber(phoneNumber, phonesFragment.getCountryCode()))){
                phoneInputLayout.setErrorEnabled(true);
                phoneInputLayout.setError(context.getString(R.string.invalid_number));
                return;
            } else {
                // The first valid press only swaps layouts and relabels the button; nothing is
                // saved yet.
                if(callingLayout.getVisibility() == View.VISIBLE){
                    callingLayout.setVisibility(View.GONE);
                    phoneLayout.setVisibility(View.VISIBLE);
                    hideFragment();
                    dialog.setActionButton(DialogAction.POSITIVE, R.string.confirm_call);
                    return;
                }
            }
        }

        // Reached on a valid press once the calling layout is hidden, or when the number is empty.
        // Without showPrefix the number is submitted only while the phone layout is visible.
        if (showPrefix) {
            showConfirmationDialog();
        } else {
            if (phoneLayout.getVisibility() == View.VISIBLE) {
                onPhoneSubmitted(phoneNumber);
            }
        }
    }

    void onCancel(MaterialDialog dialog, DialogAction which) {
        hideFragment();
        dialog.dismiss();
    }

    private void bindViews() {
        View rootView = dialog.getCustomView();
        // The assert is checked only when assertions are enabled at runtime.
        assert rootView != null;
        phoneEditText = (PrefixedEditText) rootView.findViewById(R.id.phone_number_edittext);
        phoneInputLayout = (TextInputLayout) rootView.findViewById(R.id.phone_number_layout);

        // The fragment is looked up in the activity's fragment manager, not in the dialog's view.
        phonesFragment = (PhonesSelectionFragment) activity.getFragmentManager().findFragmentById(R.id.phone_fragment);

        if(showPrefix){
            rootView.findViewById(R.id.confirm_demo_dialog_info_textview).setVisibility(View.VISIBLE);
            phoneEditText.setPrefix(context.getString(R.string.phone_number_prefix));
        } else {
            rootView.findViewById(R.id.confirm_demo_dialog_info_textview).setVisibility(View.GONE);
        }

        callingLayout = (LinearLayout) rootView.findViewById(R.id.calling_layout);
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.phone_layout);
    }

    private void onPhoneSubmitted(String phoneNumber) {
        savePhone(phoneNumber, phonesFragment.getCountryCode(), itinerary, dialog);
        hideFragment();
        dialog.dismiss();
    }

    private void savePhone(final String phoneNumber, final String countryCode, final ResultItinerary itinerary, final MaterialDialog dialog) {
        AnalyticsEvents.trackSubmitPhoneRebook(itinerary);

        // The number, its country code and the provided flag are stored before the server call is
        // made.
        PrefsHelper.setEncryptedStringPref(context, "user_phone", phoneNumber);
        PrefsHelper.setEncryptedStringPref(context, "user_phone_iso", countryCode);
        PrefsHelper.setBooleanPref(context, "user_provided_phone_number", true);

        DataManager.getOnboardingService(context).updatePhone(new UpdatePhoneNumberRequest(phoneNumber), new UpdatePhoneCallback(this, dialog, itinerary, phoneNumber));
    }

    void notifyUser(final ResultItinerary itinerary, String phoneNumber) {
        DataManager.getWelriNoService(context).notifyUserCalling(new NotifyUserCallingRequest(userName, itinerary.unique_id, phoneNumber), new NotifyCallCallback(this));
    }

    private void hideFragment() {
        // isAdded skips a fragment that is no longer attached; the removal commits asynchronously.
        if (phonesFragment != null && phonesFragment.isAdded()) {
            activity.getFragmentManager().beginTransaction().remove(phonesFragment).commit();
        }
    }

    private void showConfirmationDialog(){
        hideFragment();
        // The phone dialog is closed before the demo notice is built and shown.
        dialog.dismiss();

        AnalyticsEvents.viewDemoRebookingPopup();
        new MaterialDialog.Builder(context)
                .title(R.string.just_a_demo)
                .content(R.string.find_better_demo_flight)
                .positiveText(R.string.ok)
                .build()
                .show();

    }
}
