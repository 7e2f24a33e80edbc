/*
 * Shows a promo code dialog that first asks the server for active codes, then either displays an
 * applied code or lets the user type one. The request callbacks push PromoCodeState objects onto
 * stateSubject, which show() subscribes to with a 300 ms debounce on the main thread, and
 * handleState switches the views between loading, input, applied and invalid layouts. The
 * codeApplied flag makes the positive button dismiss once a code is shown, otherwise it submits
 * the typed code. show() binds every view, so it must run before the other methods; dismissal
 * completes the subject and drops the subscription.
 */
package com.welrino.welrino;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ActivePromoCode;
import com.welrino.welrino.data.api_models.SubmitPromoCodeRequest;
import com.welrino.welrino.utils.ViewAnimationHelper;

import java.util.concurrent.TimeUnit;

public class PromoCodeDialog {

    private Context context = null;
    /**
     * Reset by show(), set by showActivePromo, read by onSubmitClicked to choose dismiss over
     * submit.
     */
    private boolean codeApplied = false;

    private final com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback dialogCallback = PromoCodeDialogCallback.create(this);
    /**
     * Assigned only in show(); dismissDialog unsubscribes it, so dismissal needs show() to have
     * run first.
     */
    private rx.Subscription debounceSubscription;
    /**
     * Package-visible so the request callbacks can push states into it.
     */
    rx.subjects.PublishSubject<PromoCodeState> stateSubject;
    private EditText promoCodeInput;
    TextInputLayout promoCodeLayout;
    private View loadingView;
    private LinearLayout contentView;
    private TextView titleView;
    private TextView messageView;
    private TextView subtitleView;
    private ImageView iconView;

    public PromoCodeDialog(Context context) {
        this.context = context;
        this.stateSubject = rx.subjects.PublishSubject.create();
    }

    /**
     * Positive-button handler. A non-empty code is sent to the server while the spinner replaces
     * the content, and SubmitPromoCodeCallback later posts the resulting state; an empty field
     * only sets an error on the input layout.
     */
    final void onSubmitClicked(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        if (codeApplied) {
            dismissDialog(materialDialog);
        } else {
            String promoCode = promoCodeInput.getText().toString();
            if (!TextUtils.isEmpty(promoCode)) {
                loadingView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the content's layout space while the spinner shows, unlike the
                // GONE used in show().
                contentView.setVisibility(View.INVISIBLE);

                DataManager.getWelriNoService(context).submitPromoCode(new SubmitPromoCodeRequest(promoCode),
                        new SubmitPromoCodeCallback(this, materialDialog, promoCode));
            } else {
                promoCodeLayout.setErrorEnabled(true);
                promoCodeLayout.setError(context.getString(R.string.please_enter_code));
            }
        }
    }

    /**
     * Both dismiss paths end here. Unsubscribing stops any later state from reaching the closed
     * dialog's views, and the cast requires the context to be a MainActivity.
     */
    private void dismissDialog(com.afollestad.materialdialogs.MaterialDialog materialDialog) {
        materialDialog.dismiss();

        // clean up subscription
        stateSubject.onCompleted();
        debounceSubscription.unsubscribe();

        ((MainActivity) context).syncNavigationSelection();
    }

    /**
     * Builds and shows the dialog, binds its views, requests the active codes and subscribes to
     * state updates.
     */
    public void show() {
        codeApplied = false;

        // autoDismiss(false) keeps the dialog open on button presses, so only dismissDialog closes
        // it.
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .customView(R.layout.dialog_promo_code, false)
                .autoDismiss(false)
                .onPositive(dialogCallback)
                .onNegative(PromoCodeDismissCallback.create(this))
                .build();

        View promoCode = dialog.getCustomView();

        promoCodeInput = (EditText) promoCode.findViewById(R.id.enter_promo_code);
        promoCodeLayout = (TextInputLayout) promoCode.findViewById(R.id.promo_code_layout);
        promoCodeInput.addTextChangedListener(new PromoCodeTextWatcher(this));

        loadingView = promoCode.findViewById(R.id.loading_spinner);
        contentView = (LinearLayout) promoCode.findViewById(R.id.promo_content);
        titleView = (TextView) promoCode.findViewById(R.id.promo_title);
        messageView = (TextView) promoCode.findViewById(R.id.promo_message);
        subtitleView = (TextView) promoCode.findViewById(R.id.promo_subtitle);
        iconView = (ImageView) promoCode.findViewById(R.id.promo_icon);

        // Starts in the loading layout; the active-code reply decides what shows next.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);

        // The reply arrives in ActivePromoCodesCallback, which turns it into a state on
        // stateSubject.
        DataManager.getWelriNoService(context).getActivePromoCodes(new ActivePromoCodesCallback(this, dialog));

        dialog.show();

        // track analytics
        AnalyticsEvents.viewPromotionCode();

        // debounce state updates before handling them
        debounceSubscription = stateSubject.debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(PromoCodeStateAction.create(this));
    }

    /**
     * Negative-button path; the action argument is unused.
     */
    void dismissFromAction(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        dismissDialog(materialDialog);
    }

    /**
     * Runs on the main thread after the 300 ms debounce, so of two states posted 100 ms apart only
     * the second is rendered, 300 ms after it arrives. A kind outside the three constants is
     * ignored.
     */
    void handleState(PromoCodeState state) {
        switch (state.kind) {
            case PromoCodeState.STATE_HAS_PROMO:
                showActivePromo(state.promoCode, state.dialog);
                break;
            case PromoCodeState.STATE_HAS_ERROR:
                showInvalidState();
                break;
            case PromoCodeState.STATE_NO_PROMO:
                showInputState(state.dialog);
                break;
        }
    }


    /**
     * Renders an applied code: hides the input, shows promo_text with a green title and subtitle,
     * and relabels the positive button. Setting codeApplied makes the next positive press dismiss.
     */
    private void showActivePromo(ActivePromoCode promoCode, com.afollestad.materialdialogs.MaterialDialog dialog) {
        int green = android.support.v4.content.ContextCompat.getColor(context, R.color.WelriNo_Green);

        // hide input layout
        promoCodeInput.setVisibility(View.GONE);

        // update title and colors to success
        titleView.setText(R.string.pc_title_applied);
        titleView.setTextColor(green);

        // setup success message and subtitle
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(promoCode.promo_text);

        subtitleView.setText(R.string.pc_subtitle_applied);
        subtitleView.setTextColor(green);
        subtitleView.setVisibility(View.VISIBLE);

        // update icon
        iconView.setImageResource(R.drawable.img_promo_success);

        // update the buttons
        dialog.setActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE, R.string.got_it);
        dialog.setActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE, "");

        // sign the flag
        codeApplied = true;

        // show the dialog contents
        loadingView.setVisibility(View.GONE);
        // Content is revealed only after every view above has been updated.
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets to an empty code field with the default title, icon and buttons, then focuses the
     * field and asks for the soft keyboard.
     */
    private void showInputState(com.afollestad.materialdialogs.MaterialDialog dialog) {
        loadingView.setVisibility(View.GONE);

        // hide unnecessary elements
        subtitleView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // setup default
        promoCodeInput.setVisibility(View.VISIBLE);
        promoCodeInput.setText("");
        titleView.setText(R.string.pc_title_without_promo);
        titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.WelriNo_Grey));
        messageView.setText("");

        // change image to default (grey)
        iconView.setImageResource(R.drawable.img_default_promo);

        // buttons
        dialog.setActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE, R.string.pc_positive_button);
        dialog.setActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE, R.string.cancel);

        // request focus and open the keyboard
        promoCodeInput.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(promoCodeInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Marks the code as invalid. The content and spinner visibility are left as they are until
     * PromoCodeShakeRunnable calls shakeError 200 ms later.
     */
    private void showInvalidState() {
        // hide the message
        messageView.setVisibility(View.GONE);

        // update title and colors to error
        titleView.setText(R.string.pc_invalid_title);
        titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.WelriNo_Red));

        // setup invalid message
        subtitleView.setText(R.string.pc_invalid_subtitle);
        subtitleView.setVisibility(View.VISIBLE);

        // update icon
        iconView.setImageResource(R.drawable.img_promo_error);

        // shake and show content again to try to enter code again
        loadingView.postDelayed(PromoCodeShakeRunnable.create(this), 200);
    }

    /**
     * Called from PromoCodeShakeRunnable; it cross-fades between the content and spinner views
     * through ViewAnimationHelper.
     */
    final void shakeError() {
        ViewAnimationHelper.crossFade(contentView, loadingView, null);
    }


}
