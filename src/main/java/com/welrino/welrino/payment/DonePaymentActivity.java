/*
 * Shows the rebooking result: the prices and the refund come from intent extras, and a chain of
 * view animations plays once the window gains focus. Each animation's listener holds this activity
 * and starts the next stage: first frame pulse, second frame width scale, check fade, second frame
 * pulse, third frame scale-out, then the success pulse on the left icon. The end of that pulse
 * calls showSuccessState to replace the header and button with the detail panels. The listeners
 * read the package-private views and animations directly, and cancelAnimations stops only the last
 * two stages.
 */
package com.welrino.welrino.payment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;

public class DonePaymentActivity extends AppCompatActivity {

    private TextView headerText;
    private TextView newPriceText;
    private TextView oldPriceText;
    private TextView refundTopText;
    private TextView labelLeftText;
    private TextView refundText;
    private TextView labelRightText;
    private TextView doneButton;

    private ImageView checkIcon;
    /**
     * ContentAnimationListener starts the check fade on it, and IconAnimationListener swaps its
     * drawable and margins.
     */
    ImageView animatedCheck;

    private ImageView successIcon;
    private ImageView closeButton;

    /**
     * Shown one at a time by the listener chain; contentLayout becomes visible when the width
     * scale ends.
     */
    FrameLayout firstFrame;
    FrameLayout secondFrame;
    FrameLayout thirdFrame;
    RelativeLayout contentLayout;

    private LinearLayout leftDetails;
    private LinearLayout rightDetails;

    /**
     * Made visible when the third-frame scale-out ends; only the left one runs successAnimation.
     */
    ImageView pulseIconLeft;
    ImageView pulseIconRight;

    /**
     * The only private animation: no listener starts it, onWindowFocusChanged does.
     */
    private Animation firstFrameAnimation;
    Animation secondFrameAnimation;
    Animation checkFadeAnimation;
    Animation secondFramePulseAnimation;
    Animation thirdFrameAnimation;
    Animation successAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_payment);

        // Views are bound first because showTicketPrices writes into them.
        bindViews();
        loadAnimations();

        showTicketPrices();

        AnalyticsEvents.viewRebookSuccess();
    }

    private void bindViews() {
        headerText = (TextView) findViewById(R.id.done_header_text);
        newPriceText = (TextView) findViewById(R.id.done_new_price);
        oldPriceText = (TextView) findViewById(R.id.done_old_price);
        refundTopText = (TextView) findViewById(R.id.done_refund_top_text);
        labelLeftText = (TextView) findViewById(R.id.rebook_left_label);
        refundText = (TextView) findViewById(R.id.rebook_refunded_value);
        labelRightText = (TextView) findViewById(R.id.rebook_second_label);
        doneButton = (TextView) findViewById(R.id.done_button);
        doneButton.setOnClickListener(new DoneClickListener(this));

        checkIcon = (ImageView) findViewById(R.id.done_image);
        animatedCheck = (ImageView) findViewById(R.id.done_image_pulse);

        successIcon = (ImageView) findViewById(R.id.rebook_right_image);
        closeButton = (ImageView) findViewById(R.id.rebook_close_button);
        closeButton.setOnClickListener(new CloseButtonListener(this));

        firstFrame = (FrameLayout) findViewById(R.id.first_frame_layout);
        secondFrame = (FrameLayout) findViewById(R.id.second_frame_layout);
        thirdFrame = (FrameLayout) findViewById(R.id.third_frame_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.done_content_layout);

        leftDetails = (LinearLayout) findViewById(R.id.rebook_left_details);
        rightDetails = (LinearLayout) findViewById(R.id.rebook_right_details);

        pulseIconLeft = (ImageView) findViewById(R.id.done_left_pulse_icon);
        pulseIconRight = (ImageView) findViewById(R.id.done_right_pulse_icon);
    }

    /**
     * Each loader attaches the listener that starts the following stage, so play order comes from
     * the listeners, not from the order of these calls. All animations exist before the focus
     * callback first starts the chain.
     */
    private void loadAnimations() {
        loadFirstFrameAnimation();
        loadSecondFrameAnimation();
        loadCheckFadeAnimation();
        loadSecondFramePulseAnimation();
        loadThirdFrameAnimation();
        loadSuccessAnimation();
    }

    private void loadFirstFrameAnimation() {
        firstFrameAnimation = AnimationUtils.loadAnimation(this, R.anim.done_pulse_one);
        firstFrameAnimation.setAnimationListener(new FirstFrameAnimationListener(this));
    }

    private void loadSecondFrameAnimation() {
        secondFrameAnimation = AnimationUtils.loadAnimation(this, R.anim.done_scale_width);
        secondFrameAnimation.setAnimationListener(new ContentAnimationListener(this));
    }

    private void loadCheckFadeAnimation() {
        checkFadeAnimation = AnimationUtils.loadAnimation(this, R.anim.done_fade_out);
        checkFadeAnimation.setAnimationListener(new IconAnimationListener(this));
    }

    private void loadSecondFramePulseAnimation() {
        secondFramePulseAnimation = AnimationUtils.loadAnimation(this, R.anim.done_pulse_two);
        secondFramePulseAnimation.setAnimationListener(new SecondFrameAnimationListener(this));
    }

    private void loadThirdFrameAnimation() {
        thirdFrameAnimation = AnimationUtils.loadAnimation(this, R.anim.done_scale_out);
        thirdFrameAnimation.setAnimationListener(new PulseAnimationListener(this));
    }

    private void loadSuccessAnimation() {
        successAnimation = AnimationUtils.loadAnimation(this, R.anim.rebook_success);
        successAnimation.setAnimationListener(new SuccessAnimationListener(this));
    }

    /**
     * get_back_money fills both the top refund line and the detail refund value. A missing extra
     * yields null from getStringExtra, which the TextView shows as empty.
     */
    private void showTicketPrices() {
        newPriceText.setText(this.getIntent().getStringExtra("new_ticket_price"));
        oldPriceText.setText(this.getIntent().getStringExtra("old_ticket_price"));
        refundTopText.setText(this.getIntent().getStringExtra("get_back_money"));
        refundText.setText(this.getIntent().getStringExtra("get_back_money"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on each focus gain, so regaining focus calls startAnimation on the first frame
        // again.
        if (hasFocus) {
            firstFrame.startAnimation(firstFrameAnimation);
        }
    }

    /**
     * Called by SuccessAnimationListener as the chain's last step; it swaps the header, check,
     * done button and first two frames for the close button, the detail panels and the success
     * icon.
     */
    final void showSuccessState() {
        checkIcon.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        secondFrame.setVisibility(View.GONE);
        firstFrame.setVisibility(View.GONE);

        closeButton.setVisibility(View.VISIBLE);

        leftDetails.setVisibility(View.VISIBLE);
        rightDetails.setVisibility(View.VISIBLE);
        labelLeftText.setVisibility(View.VISIBLE);
        refundText.setVisibility(View.VISIBLE);
        labelRightText.setVisibility(View.VISIBLE);

        successIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Each stage is touched only while its view still holds an animation, so calling this before
     * the chain reaches those stages, or a second time, does nothing.
     */
    final void cancelAnimations() {
        if (pulseIconLeft.getAnimation() != null) {
            pulseIconLeft.getAnimation().cancel();
            pulseIconLeft.clearAnimation();
            successAnimation.setAnimationListener(null);
            pulseIconLeft.setAnimation(null);
        }
        if (thirdFrame.getAnimation() != null) {
            thirdFrame.getAnimation().cancel();
            thirdFrame.clearAnimation();
            thirdFrameAnimation.setAnimationListener(null);
            thirdFrame.setAnimation(null);
        }
    }
}
