/*
 * Gives each tracked screen view or user action its own static method with a fixed event name, so
 * callers never pass event strings. Events without data go through Analytics.track and reach
 * Mixpanel only. Events with data build a property map and go through trackWithProps, or through
 * trackWithItinerary when an itinerary is given, which also adds the itinerary's own properties
 * for both providers. Property values taken from the enums are sent as their label text. Nothing
 * is sent unless Analytics.getInstance has run and tracking is enabled.
 */
package com.welrino.welrino.analytics;

import com.welrino.welrino.models.BaseItinerary;

import java.util.HashMap;

/**
 * Analytics events
 *
 * Pages = SV
 * Actions = Act
 */
public final class AnalyticsEvents {


    // Authentication

    public static void viewSignIn() {
        // The string is the event name exactly as sent, so editing it sends a different event name
        // from then on.
        Analytics.track("SV SignIn");
    }

    public static void tapNewUserOnSignIn() {
        Analytics.track("Act NewUser on SignIn");
    }

    public static void tapUserAgreementOnSignIn() {
        Analytics.track("Act User Agreement on SignIn");
    }

    public static void tapRegisterOnSignIn() {
        Analytics.track("Act Register on SignIn");
    }

    public static void tapExistingUserOnSignIn() {
        Analytics.track("Act ExistingUser on SignIn");
    }

    public static void tapForgotOnSignIn() {
        Analytics.track("Act Forgot on SignIn");
    }

    public static void tapSignInOnSignIn() {
        Analytics.track("Act SignIn on SignIn");
    }

    public static void viewSocialSignIn() {
        Analytics.track("SV Social Sign In");
    }

    public static void tapGoogleSignIn() {
        Analytics.track("Act Google Sign In");
    }

    public static void tapFacebookSignIn() {
        Analytics.track("Act Facebook Sign In");
    }

    public static void tapEmailSignUp() {
        Analytics.track("Act Email Sign Up");
    }

    public static void tapViewDemoMyTrips() {
        Analytics.track("Act View Demo MyTrips");
    }

    /**
     * tapJoinVipViaSnackbar, tapJoinVip and tapGetVipViaMenu send separate names, so each way of
     * joining is counted on its own.
     */
    public static void tapJoinVipViaSnackbar() {
        Analytics.track("Act Join VIP via Snackbar");
    }

    public static void tapLogout() {
        Analytics.track("Act logout");
    }

    public static void viewDemoSplash() {
        Analytics.track("SV Demo Splash");
    }

    public static void viewVipAddPhone() {
        Analytics.track("SV VIP Add A Phone");
    }

    public static void viewVipScreen() {
        Analytics.track("SV VIP");
    }

    public static void tapJoinVip() {
        Analytics.track("Act Join VIP");
    }

    public static void tapCloseHintsMyTrips() {
        Analytics.track("Act Close Hints MyTrips");
    }

    public static void tapAddTripMyTrips() {
        Analytics.track("Act Add Trip MyTrips");
    }

    public static void viewEditPricePopup() {
        Analytics.track("SV Edit Price Popup");
    }

    public static void viewResetPassword() {
        Analytics.track("SV Reset Password");
    }

    public static void tapGetStartedTour3() {
        Analytics.track("Act Get Started Tour3");
    }

    public static void viewSplash() {
        Analytics.track("SV Splash");
    }

    /**
     * PayPal return and cancel are separate events, so each outcome of the rebook payment step is
     * counted on its own.
     */
    public static void tapRebookPayPalReturn() {
        Analytics.track("Act Rebook PayPal Return");
    }

    public static void tapRebookWhatHappensNow() {
        Analytics.track("Act Rebook What Happens Now");
    }

    public static void tapRebookPayPalCancel() {
        Analytics.track("Act Rebook PayPal Cancel");
    }

    public static void viewRebook() {
        Analytics.track("SV Rebook");
    }

    public static void viewRebookSuccess() {
        Analytics.track("SV Rebook Success");
    }

    public static void viewSetPreferences() {
        Analytics.track("SV Set Preferences");
    }

    public static void tapBackSetPreferences() {
        Analytics.track("Act Back Set preferences");
    }

    public static void tapSetPreferences() {
        Analytics.track("Act Set Preferences");
    }

    public static void viewDemoRebookingPopup() {
        Analytics.track("SV Demo Rebooking Popup");
    }

    public static void tapBackTripEvent() {
        Analytics.track("Act Back Trip event");
    }

    public static void viewDemoTripExtended() {
        Analytics.track("SV Demo Trip Extended");
    }

    public static void tapRebookStartPushNotification() {
        Analytics.track("Act Rebook Start Push Notification");
    }

    public static void viewRebookDealSummary() {
        Analytics.track("SV Rebook Deal Summary");
    }

    public static void tapRebookThisFlight() {
        Analytics.track("Act Rebook This Flight");
    }

    public static void viewFaq() {
        Analytics.track("SV FAQ");
    }

    public static void viewTermsOfUse() {
        Analytics.track("SV Terms of Use");
    }

    public static void viewPrivacyPolicy() {
        Analytics.track("SV Privacy Policy");
    }

    public static void tapBackOnVip() {
        Analytics.track("Act Back on VIP");
    }

    public static void viewMyTrips() {
        Analytics.track("SV MyTrips");
    }

    public static void viewMainMenu() {
        Analytics.track("SV Main Menu");
    }

    public static void tapGetVipViaMenu() {
        Analytics.track("Act Get VIP via Menu");
    }

    public static void tapEditPhoneNumber() {
        Analytics.track("Act Edit Phone Number");
    }

    public static void viewAddATrip() {
        Analytics.track("SV Add A Trip");
    }

    public static void tapCopyToClipboard() {
        Analytics.track("Act Copy to Clipboard");
    }

    public static void viewPromotionCode() {
        Analytics.track("SV Promotion Code");
    }

    public static void trackSubmitVerifyFeesPopup(BaseItinerary itinerary) {
        // Passes null extra properties, which trackWithItinerary replaces with a new map, so only
        // the itinerary's own properties are sent.
        Analytics.trackWithItinerary("Act Submit Verify Fees Popup",null,itinerary);
    }

    public static void trackVerifyFeesSelection(SelectionType selectionType,BaseItinerary itinerary) {
        HashMap<String,Object> props = new HashMap<String,Object>();
        // Example: SelectionType.Nonrefundable sends Selection = "Non refundable", then the
        // itinerary's properties are added, and an itinerary key named Selection would replace it.
        props.put("Selection",selectionType.label);
        Analytics.trackWithItinerary("Act change selection Verify Fees Popup",props,itinerary);
    }

    public static void trackSubmitPromoCode(String promoCode,boolean success) {
        HashMap<String,Object> props = new HashMap<String,Object>();
        // The code is sent as entered together with whether it was accepted; no itinerary data is
        // attached, so this event also reaches AppsFlyer through trackWithProps.
        props.put("promoCode",promoCode);
        props.put("success",success);
        Analytics.trackWithProps("Act Submit Promotion Code",props);
    }

    public static void trackChooseCountryCode(String countryCode) {
        HashMap<String,Object> props = new HashMap<String,Object>();
        // The chosen country code is the only property sent with this event.
        props.put("countryCodeValue",countryCode);
        Analytics.trackWithProps("Act Choose Country Code",props);
    }

    public static void trackExtendedTripOnDeal(TripType tripType,BaseItinerary itinerary) {
        HashMap<String,Object> props = new HashMap<String,Object>();
        // trackExtendedTripOnDeal and trackExtendedTrip send the same TripType property under
        // different event names.
        props.put("TripType",tripType.label);
        Analytics.trackWithItinerary("Act Extended Trip on Deal",props,itinerary);
    }

    public static void trackLaterVerifyFeesPopup(BaseItinerary itinerary) {
        Analytics.trackWithItinerary("Act Later Verify Fees Popup",null,itinerary);
    }


    public static void trackExtendedTrip(TripType tripType,BaseItinerary itinerary) {
        HashMap<String,Object> props = new HashMap<String,Object>();
        props.put("TripType",tripType.label);
        Analytics.trackWithItinerary("Act Extended Trip",props,itinerary);
    }

    public static void trackVerifyFeesTrip(BaseItinerary itinerary) {
        Analytics.trackWithItinerary("Act Verify Fees Trip", null, itinerary);
    }

    public static void trackChangePreferences(PreferenceType preferenceType,Object oldValue,Object newValue,BaseItinerary itinerary) {
        HashMap<String,Object> props = new HashMap<String,Object>();
        // oldValue and newValue may be any object. toJson copies them unchanged into the Mixpanel
        // JSON, and AppsFlyer receives the same map.
        props.put("preferenceType",preferenceType.label);
        props.put("oldValue",oldValue);
        props.put("newValue",newValue);

        Analytics.trackWithItinerary("Act Change Preferences", props, itinerary);
    }

    public static void viewTour(int pageNum) {
        HashMap<String,Object> props = new HashMap<String, Object>();
        // pageNum is boxed to an Integer, so viewTour(2) sends pageNum = 2 with the SV Tour event.
        props.put("pageNum",pageNum);

        Analytics.trackWithProps("SV Tour", props);
    }


    public static void viewVerifyFeesPopup(BaseItinerary itinerary) {
        Analytics.trackWithItinerary("SV Verify Fees Popup",null,itinerary);
    }


    public static void trackViewTripMyTrips(DealIndicatorType dealIndicator, BaseItinerary itinerary) {
        HashMap<String,Object> props = new HashMap<String,Object>();
        // dealIndicator.label is read here, so a null argument throws before anything is tracked;
        // the same holds for the other enum arguments.
        props.put("DealIndicator",dealIndicator.label);

        Analytics.trackWithItinerary("Act View Trip MyTrips",props,itinerary);
    }

    public static void viewTripExtended(TripType tripType,BaseItinerary itinerary) {
        HashMap<String,Object> props = new HashMap<String,Object>();
        props.put("TripType",tripType.label);
        Analytics.trackWithItinerary("SV Trip Extended",props,itinerary);
    }

    public static void trackSubmitPhoneRebook(BaseItinerary itinerary) {
        // itinerary must be non-null, because trackWithItinerary calls toAnalyticsProps on it
        // whether or not tracking is enabled.
        Analytics.trackWithItinerary("Act Submit Phone Rebook",null,itinerary);
    }
}
