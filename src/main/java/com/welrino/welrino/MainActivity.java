/*
 * Runs the main screen: a navigation drawer with a user header, and a container that shows the
 * trips list in real or demo form. Launch extras set by GcmMessageHandler.buildIntent say whether
 * the screen was opened from a push and of which type. onCreate reports the push as opened, and
 * onStart decides once what the trips fragment opens with. The drawer header reflects VIP state
 * and the stored phone on every resume, and an add-phone dialog validates a number and sends it to
 * the onboarding service. Flags that must survive recreation are saved in onSaveInstanceState and
 * restored in onCreate.
 */
package com.welrino.welrino;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessTokenTracker;
import com.welrino.welrino.analytics.Analytics;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.UpdatePhoneNumberRequest;
import com.welrino.welrino.intro.WelriNoAuth;
import com.welrino.welrino.models.WelriNoUser;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.onboarding.SuccessfulTripTrackingActivity;
import com.welrino.welrino.ui.PhonesSelectionFragment;
import com.welrino.welrino.ui.menu.VIPActivity;
import com.welrino.welrino.utils.PrefixedEditText;
import com.welrino.welrino.utils.PrefsHelper;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements ItineraryRetryCallback {
    public static int introRequestCode = 90;
    /**
     * Whether the trips fragment runs in demo mode. onRetry sets it, and it is passed into every
     * MyTripsFragment instance.
     */
    boolean isDemoMode = false;
    boolean showedDemoTip = false;
    int checkedMenuItemId;
    /**
     * One-shot flags that showTripFragment reads. onStart sets them from push types 7 and 8 and
     * clears them right after use.
     */
    boolean showVipOnStart = false;
    boolean showPaymentsOnStart = false;
    TextInputLayout phoneInputLayout;
    PhonesSelectionFragment phonesSelectionFragment;
    private NavigationView navigationView;
    private boolean cameFromPush;
    private AccessTokenTracker accessTokenTracker;
    private int notificationType;
    private boolean showedTripTrackingAnim;
    private RelativeLayout navHeader;
    private ImageView vipButton;
    private ImageView vipBadge;
    private RelativeLayout vipLayout;
    private RelativeLayout addPhoneLayout;
    private RelativeLayout phoneVerifiedLayout;
    private TextView userNameText;
    private TextView userEmailText;
    private TextView phoneText;
    private PrefixedEditText phoneEditText;
    DrawerLayout drawerLayout;
    WelriNoAuth introManager;

    /**
     * Returns the pixel height taken by the system navigation bar: the usable height from
     * getMetrics subtracted from the full height from getRealMetrics, e.g. 1920 - 1794 = 126. It
     * returns 0 before API 17, where getRealMetrics is unavailable, and when the two heights are
     * equal.
     */
    public static int getNavigationBarHeight(Activity activity) {
        int navigationBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics usableMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(usableMetrics);
            int usableHeight = usableMetrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(usableMetrics);
            int realHeight = usableMetrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return navigationBarHeight;
        } else
            return navigationBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // toolbar:
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // get from push
        cameFromPush = getIntent().getBooleanExtra("came_from_push", false);
        notificationType = getIntent().getIntExtra("notification_type", -1);
        Intent intent = getIntent();
        cameFromPush = intent.getBooleanExtra("came_from_push", false);
        notificationType = intent.getIntExtra("notification_type", -1);

        // notify push opened
        checkedMenuItemId = R.id.navigation_item_my_trips;
        // This report uses the launch intent's flag, which is read before any saved state below is
        // applied.
        if (cameFromPush) {
            String pushId = intent.getStringExtra("push_id");
            DataManager.getWelriNoService(this).notifyPushOpened(pushId, new PushOpenedCallback(this, pushId));
        }

        // On recreation the saved flags override the intent, so a push whose action onStart
        // already consumed (cameFromPush cleared) is not replayed after rotation.
        if (savedInstanceState != null) {
            showedTripTrackingAnim = savedInstanceState.getBoolean("showed_trip_tracking_anim");
            isDemoMode = savedInstanceState.getBoolean("is_demo_mode");
            showedDemoTip = savedInstanceState.getBoolean("showed_demo_tip");
            cameFromPush = savedInstanceState.getBoolean("came_from_push");
        } else {
            showedTripTrackingAnim = false;
            isDemoMode = false;
        }

        // Drawer navigation:
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        android.support.v7.app.ActionBarDrawerToggle drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.open_drawe_content_description, R.string.close_drawe_content_description);
        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state, after the toggle has been set as listener.
        drawerToggle.syncState();

        bindNavHeader();

        // Kept in a field so that onActivityResult can forward results to it and onStop can
        // dispose it.
        introManager = WelriNoAuth.getInstance(this);

        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));
        Analytics.mixpanel.getPeople().showNotificationIfAvailable(this);
        // The tracker starts tracking when constructed and is stopped in onDestroy.
        accessTokenTracker = new AccessTokenChangeTracker(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        syncNavigationSelection();

        // push type 1 shows the trip tracking screen once; types 7 and 8 set what the trips screen opens with
        if (cameFromPush && notificationType == 1 && !showedTripTrackingAnim) {
            // Trip tracking opens as its own activity. The trips fragment is not replaced here and
            // cameFromPush stays true. On the next onStart, with showedTripTrackingAnim now true,
            // the else branch shows the trips with both flags false and clears cameFromPush.
            startActivity(new Intent(this, SuccessfulTripTrackingActivity.class));
            showedTripTrackingAnim = true;
            showVipOnStart = false;
            showPaymentsOnStart = false;
        } else {
            if (cameFromPush && notificationType == 7) {
                showVipOnStart = true;
                showPaymentsOnStart = false;
            } else if (cameFromPush && notificationType == 8) {
                showVipOnStart = false;
                showPaymentsOnStart = true;
            }
            // The flags must be set before this call, because showTripFragment passes them to
            // MyTripsFragment.newInstance. Clearing them afterwards keeps a later onStart from
            // reopening VIP or payments.
            showTripFragment();
            // what the push opens, it opens once
            cameFromPush = false;
            showVipOnStart = false;
            showPaymentsOnStart = false;
        }
    }

    /**
     * Replaces whatever is in itinerary_holder with a new trips fragment built from the current
     * demo and one-shot flags, on every onStart that reaches it.
     */
    private void showTripFragment() {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(R.id.itinerary_holder, MyTripsFragment.newInstance(isDemoMode, showPaymentsOnStart, showVipOnStart))
                .commit();
    }

    public void syncNavigationSelection() {
        navigationView.setCheckedItem(checkedMenuItemId);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones read in onCreate. cameFromPush is saved after onStart may
        // already have cleared it.
        bundle.putBoolean("showed_trip_tracking_anim", showedTripTrackingAnim);
        bundle.putBoolean("is_demo_mode", isDemoMode);
        bundle.putBoolean("showed_demo_tip", showedDemoTip);
        bundle.putBoolean("came_from_push", cameFromPush);
    }

    /**
     * Works like showTripFragment but always passes false for payments and VIP. isDemoMode must
     * already be set, as onRetry does.
     */
    final void showDemoFragment() {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        AnalyticsEvents.tapViewDemoMyTrips();
        fragmentManager
                .beginTransaction()
                .replace(R.id.itinerary_holder, MyTripsFragment.newInstance(isDemoMode, false, false))
                .commit();
    }

    private void bindNavHeader() {
        // Inflates the header once per onCreate and keeps its views in fields that updateVipUi
        // later changes, so this must run before the first onResume.
        navHeader = (RelativeLayout) navigationView.inflateHeaderView(R.layout.navigation_header);
        vipLayout = (RelativeLayout) navHeader.findViewById(R.id.vip_menu_item_layout);
        addPhoneLayout = (RelativeLayout) navHeader.findViewById(R.id.add_phone_menu_item_layout);
        phoneVerifiedLayout = (RelativeLayout) navHeader.findViewById(R.id.phone_verified_menu_item_layout);
        userNameText = (TextView) navHeader.findViewById(R.id.user_name);
        userNameText.setText(PrefsHelper.getEncryptedStringPref(this, "user_email", ""));
        userEmailText = (TextView) navHeader.findViewById(R.id.user_email);
        userEmailText.setText(PrefsHelper.getEncryptedStringPref(this, "user_email", ""));
        phoneText = (TextView) navHeader.findViewById(R.id.nav_phone_item_text_view_value);
        vipBadge = (ImageView) navHeader.findViewById(R.id.vip_badge);
        // The version line is shown only when the showVersionInMenu resource is true.
        if (getResources().getBoolean(R.bool.showVersionInMenu)) {
            TextView version_text = (TextView) navHeader.findViewById(R.id.auth_version_text);
            version_text.setVisibility(View.VISIBLE);
            version_text.setText(WelriNoApp.getVersionName(this));
        }
        vipButton = (ImageView) navHeader.findViewById(R.id.vip_toggle_button);
        vipButton.setOnClickListener(this::openVipScreen);
        addPhoneLayout.setOnClickListener(this::onAddPhoneClicked);
    }

    void onAddPhoneClicked(View view) {
        AnalyticsEvents.tapEditPhoneNumber();
        showPhoneDialog();
    }

    void openVipScreen(View view) {
        AnalyticsEvents.tapJoinVipViaSnackbar();
        // Records that the VIP screen was visited before launching it. The drawer closes after
        // startActivity so it is shut when the user returns.
        PrefsHelper.setBooleanPref(this, "user_entered_vip_screen", true);
        Intent intent = new Intent(this, VIPActivity.class);
        AnalyticsEvents.viewVipScreen();

        startActivity(intent);
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Logs out through WelriNoAuth, then shows IntroActivity unless this activity was itself
     * started for a result. It finishes in both cases, so the main screen is not left behind the
     * intro.
     */
    final void logOut() {
        AnalyticsEvents.tapLogout();
        if (introManager != null) {
            introManager.logout();
        }
        if (getCallingActivity() == null) {
            startActivityForResult(new Intent(this, IntroActivity.class), introRequestCode);
        }
        finish();
    }

    /**
     * The argument becomes the recipient part of a mailto URI, and ACTION_SENDTO with that URI
     * limits the chooser to apps that handle mailto.
     */
    void sendFeedbackEmail(String url) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", url, null));
        startActivity(Intent.createChooser(emailIntent, "Send email"));
    }

    @Override
    protected void onDestroy() {
        // Pending analytics are flushed before teardown, and the token tracker is stopped so it no
        // longer calls back into a destroyed activity.
        Analytics.flush();
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
        super.onDestroy();
    }

    /**
     * Shows the demo showcase only while showedDemoTip is false. onRetry resets the flag when
     * switching to demo mode, and the flag survives recreation through the saved state.
     */
    protected void showDemoTip() {
        if (!showedDemoTip) {
            com.github.amlcurran.showcaseview.targets.ViewTarget target = new com.github.amlcurran.showcaseview.targets.ViewTarget(R.id.demo_tip_target, this);
            com.github.amlcurran.showcaseview.ShowcaseView.Builder showCaseViewBuilder = new com.github.amlcurran.showcaseview.ShowcaseView.Builder(this).setTarget(target)
                    .setContentTitle(R.string.demo_tip_title).setContentText(R.string.demo_tip_text)
                    .hideOnTouchOutside()
                    .setStyle(R.style.demo_tip_showcase);
            com.github.amlcurran.showcaseview.ShowcaseView showCaseView = showCaseViewBuilder.build();
            // On Lollipop and later, the showcase's bottom margin is set to the navigation bar
            // height from getNavigationBarHeight (e.g. 126, or 0 on devices without a bar), so its
            // content ends above that bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewGroup.LayoutParams layoutParams = showCaseView.getLayoutParams();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                int margin = getNavigationBarHeight(this);
                if (params != null && params.bottomMargin != margin) {
                    params.bottomMargin = margin;
                }
                showCaseView.setLayoutParams(params);
            }
            AnalyticsEvents.viewDemoSplash();
            showedDemoTip = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise the task moves to the background instead of
        // finishing, so the activity and its state stay alive.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so header changes made elsewhere, such as joining VIP or adding a
        // phone, appear when the user comes back.
        updateVipUi();
        super.onResume();
    }

    /**
     * Three header states come from two stored values. VIP with a phone shows the verified phone
     * and the highlighted badge. VIP without a phone offers the add-phone row. Non-VIP only sets
     * the background and leaves the other views as they are.
     */
    protected void updateVipUi() {
        if (WelriNoUser.isUserVip(this)) {
            vipLayout.setVisibility(View.VISIBLE);
            // look to see if user added phone:
            boolean userAddedPhone = PrefsHelper.getBooleanPrefOrDefault(this, "user_provided_phone_number", false);
            if (userAddedPhone) {
                navHeader.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.nav_vip_background_color));
                userNameText.setVisibility(View.INVISIBLE);
                addPhoneLayout.setVisibility(View.GONE);
                phoneVerifiedLayout.setVisibility(View.VISIBLE);
                vipBadge.setImageResource(R.drawable.nav_ic_star_highlight);
                String currentPhone = PrefsHelper.getEncryptedStringPref(this, "user_phone", "");
                phoneText.setText(PhoneNumberUtils.formatNumber(currentPhone));
            } else {
                navHeader.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.welrino_vip_background));
                addPhoneLayout.setVisibility(View.VISIBLE);
                phoneVerifiedLayout.setVisibility(View.GONE);
            }
        } else {
            // non-VIP background:
            navHeader.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.welrino_vip_background));
        }
    }

    /**
     * autoDismiss(false) keeps the dialog open when the positive button is pressed, so an invalid
     * number can show its error in place, and each callback dismisses the dialog itself. The
     * dial-code picker is a fragment declared in the dialog layout and found through the framework
     * FragmentManager.
     */
    private void showPhoneDialog() {
        AnalyticsEvents.viewVipAddPhone();
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .customView(R.layout.dialog_phone_input, true)
                .positiveText(getString(R.string.dialog_add_phone_confirm_button_text))
                .negativeText(getString(R.string.cancel_button_text))
                .autoDismiss(false)
                .cancelListener(this::onPhoneDialogCancel)
                .onPositive(this::onPhoneConfirmed)
                .onNegative(this::onPhoneCancelled).build();
        View dialogView = dialog.getCustomView();
        phoneEditText = (PrefixedEditText) dialogView.findViewById(R.id.dialog_phone_input_edittext);
        phoneInputLayout = (TextInputLayout) dialogView.findViewById(R.id.country_code_dialcode);
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
        phonesSelectionFragment = (PhonesSelectionFragment) getFragmentManager().findFragmentById(R.id.dialog_phones_selection_fragment);
        dialog.show();
    }

    void onPhoneDialogCancel(DialogInterface dialogInterface) {
        removePhonesFragment();
        dialogInterface.dismiss();
    }

    final void onPhoneConfirmed(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The full number is the picked dial code followed by the typed digits, e.g. "44" and
        // "7700900123" give "447700900123". isValidPhoneNumber then adds the "+" and checks the
        // result against the picked country.
        String phoneNumberValue = String.format("%s%s", phonesSelectionFragment.getDialCode(), phoneEditText.getText().toString());
        AnalyticsEvents.tapJoinVip();
        if (!TextUtils.isEmpty(phoneNumberValue) && WelriNoApp.isValidPhoneNumber(phoneNumberValue, phonesSelectionFragment.getCountryCode())) {
            // The picker fragment is removed before dismissing, so the next showPhoneDialog does
            // not find the old instance. PhoneUpdateCallback handles the server call's outcome
            // using the submitted number.
            removePhonesFragment();
            dialog.dismiss();
            UpdatePhoneNumberRequest phoneNumberRequest = new UpdatePhoneNumberRequest(phoneNumberValue);
            DataManager.getOnboardingService(this).updatePhone(phoneNumberRequest, new PhoneUpdateCallback(this, phoneNumberValue));
        } else {
            // On invalid input the dialog stays open and the error shows under the field.
            phoneInputLayout.setErrorEnabled(true);
            phoneInputLayout.setError(getString(R.string.invalid_phone));
        }
    }

    final void onPhoneCancelled(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        removePhonesFragment();
        dialog.dismiss();
    }

    /**
     * Removes the picker only when it was found and is attached, so a cancel path called twice, or
     * before the picker exists, does nothing.
     */
    private void removePhonesFragment() {
        if (phonesSelectionFragment != null && phonesSelectionFragment.isAdded()) {
            getFragmentManager().beginTransaction().remove(phonesSelectionFragment).commit();
        }
    }

    @Override
    public void onRetry() {
        isDemoMode = true;
        showedDemoTip = false;
        showDemoFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager is fetched again if the field is null. Every result is forwarded, whatever
        // its request code.
        if (introManager == null) {
            introManager = WelriNoAuth.getInstance(this);
        }
        introManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        if (introManager != null) {
            introManager.dispose();
        }
        super.onStop();
    }
}
