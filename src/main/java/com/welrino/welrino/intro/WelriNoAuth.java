/*
 * Signs users in to the app's backend through one of three providers and stores the result in
 * preferences. Each path first gets credentials, from saved preferences, a Facebook profile
 * request or a Google sign-in result, then sends an auth request through subscribe. subscribe runs
 * the call on an IO thread and delivers it on the main thread to onAuthSuccess or onAuthError,
 * which save or clear user data and post the result events. The provider used is saved as
 * auth_provider so loginWithLastProvider can repeat it, and the hosting activity must forward
 * onActivityResult here for Facebook and Google results to arrive.
 */
package com.welrino.welrino.intro;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.Analytics;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.AuthRequest;
import com.welrino.welrino.data.api_models.AuthResponse;
import com.welrino.welrino.data.api_models.AuthWithTokenRequest;
import com.welrino.welrino.data.api_models.UnregisterDeviceRequest;
import com.welrino.welrino.data.services.ApiRetryHelper;
import com.welrino.welrino.intro.common.ErrorDetail;
import com.welrino.welrino.intro.common.LoginSuccessEvent;
import com.welrino.welrino.models.WelriNoUser;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.utils.PrefsHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Singleton for email, Facebook and Google login. Results are posted on EventBus.getDefault(): LoginSuccessEvent
 * on success, ErrorDetail on failure. They also go to loadingState when it is set.
 */
public class WelriNoAuth implements GoogleApiClient.OnConnectionFailedListener  {

    /**
     * Holds every backend call in flight. Once dispose has unsubscribed it, RxJava would
     * unsubscribe anything added at once, so subscribe replaces it first.
     */
    private rx.subscriptions.CompositeSubscription subscription;

    /**
     * Made anew by each loginWithLastProvider call. An AsyncSubject emits its last value only on
     * completion, so observers see true once on success, or the error.
     */
    public rx.subjects.AsyncSubject<Boolean> loadingState;

    private static WelriNoAuth instance = null;

    /**
     * Registered with LoginManager in the constructor; onActivityResult feeds activity results to
     * it, and that is how FacebookLoginCallback gets called.
     */
    private CallbackManager callbackManager;

    /* A Google Api Client instance to interact with Google Sign On. */
    GoogleApiClient googleApiClient;

    FragmentActivity activity;

    /**
     * getInstance reuses the instance until its activity is finished or destroyed, so the activity
     * and the Facebook callback registered here belong to the first caller while that one lives.
     */
    private WelriNoAuth(FragmentActivity activity) {
        this.activity = activity;

        // Requesting an ID token for the server client id makes the signed-in account carry the
        // token that loginWithGoogle sends to the backend.
        String serverClientId = activity.getResources().getString(R.string.server_client_id);
        /* Configure Google sign-in with the server client id. */
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(serverClientId)
                .build();

        // enableAutoManage ties connecting and disconnecting the client to the activity's
        // lifecycle and reports failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this )
                .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookLoginCallback(this));

        subscription = new rx.subscriptions.CompositeSubscription();
    }

    public static WelriNoAuth getInstance(FragmentActivity activity) {
        // A new instance is built only when none exists or the held activity is finishing or
        // destroyed; otherwise the argument is ignored. For example, a second activity calling
        // while the first is still open gets the first activity's instance.
        if( instance == null || instance.activity.isFinishing() || instance.activity.isDestroyed()) {
            instance = new WelriNoAuth(activity);
        }

        return instance;
    }


    /**
     * Cancels calls in flight so their results never reach onAuthSuccess or onAuthError; later
     * logins still work because subscribe replaces the unsubscribed composite.
     */
    public void dispose() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        WelriNoApp.logError("Google onConnectionFailed:" + connectionResult);
    }

    public void loginWithLastProvider(){
        // Reset before a path is chosen so callers can observe this attempt. A stored value other
        // than 0, 1 or 2 matches no case, so no request is made, loadingState never fires and the
        // log shows an empty provider.
        loadingState = rx.subjects.AsyncSubject.create();
        String provider = "";
        // stored provider: 0 = email, 1 = Facebook, 2 = Google
        switch (PrefsHelper.getIntPref(activity, "auth_provider")) {
            case 0:
                // Throws IllegalArgumentException out of this method when no email or password is
                // saved, since loginWithPassword requires both.
                loginWithSavedEmail();
                provider = "email";
                break;

            case 1:
                //this will fire the loadingState
                loginWithFacebook(AccessToken.getCurrentAccessToken());
                provider = "Facebook";
                break;

            case 2:
                //this will fire the loadingState
                loginWithGoogleSilently();
                provider = "Google";
                break;
        }

        WelriNoApp.logInfo("attempt Re-Login with provider: " + provider);

    }

    public void loginWithGoogle(final String email, final String accessToken) {

        // A null email falls back to the saved one. If that is empty too, 8123 is posted with
        // "Google" as its message and Google is signed out, with no backend call and no
        // loadingState signal.
        final String userEmail = email == null? PrefsHelper.getEncryptedStringPref(activity, "user_email", null) : email;

        if (TextUtils.isEmpty(userEmail)) {
            //show a wrong provider error alert
            de.greenrobot.event.EventBus.getDefault().post(new ErrorDetail(8123, "Google"));
            signOutGoogle();
        } else {
            PrefsHelper.setIntPref(activity, "auth_provider", 2);
            PrefsHelper.setStringPref(activity, "google_auth_token", accessToken);

            String deviceId = PrefsHelper.getStringPref(activity, "unique_device_id");
            String affiliateId = Analytics.mixpanel.getDistinctId();
            // Provider 2 is the same value saved as auth_provider above.
            AuthWithTokenRequest authRequest = new AuthWithTokenRequest(accessToken, 2, userEmail, deviceId, affiliateId, true);

            subscribe(DataManager.getOnboardingService(activity).loginWithToken(authRequest));
        }
    }

    /**
     * Runs the call on the IO scheduler and delivers results on the main thread, so onAuthSuccess
     * and onAuthError post their events from there. The returned Subscription is also kept in the
     * composite so dispose can cancel it.
     */
    private rx.Subscription subscribe(final rx.Observable<AuthResponse> apiCall) {

        // After dispose the composite would cancel anything added to it at once; replacing it lets
        // new logins run.
        if (subscription.isUnsubscribed()) {
            subscription.clear();
            subscription = new rx.subscriptions.CompositeSubscription();
        }

        rx.Subscription newSubscription = ApiRetryHelper.withActivityRetry(apiCall, activity)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(authResponse -> onAuthSuccess(authResponse),
                        throwable -> onAuthError(throwable));
        subscription.add(newSubscription);
        return newSubscription;
    }


    public void loginWithSavedEmail() {

        // Both are read with a null default, so without saved credentials loginWithPassword
        // receives null and throws.
        String userEmail = PrefsHelper.getEncryptedStringPref(activity, "user_email", null);
        String userPw = PrefsHelper.getEncryptedStringPref(activity, "user_pw", null);

        loginWithPassword(userEmail, userPw, false);
    }

    public void loginWithPassword(final String email, final String password, boolean shouldRegister) {
        // The check runs before anything is saved, so a rejected call leaves the stored
        // credentials and provider unchanged.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("Trying to do PW login without a registered user");
        }

        // Credentials and provider 0 are saved before the request is sent, so they stay after a
        // backend rejection unless the error leads to logout, and loginWithSavedEmail reuses them.
        PrefsHelper.setEncryptedStringPref(activity, "user_email", email);
        PrefsHelper.setEncryptedStringPref(activity, "user_pw", password);
        PrefsHelper.setIntPref(activity, "auth_provider", 0);

        // Exceptions while building or subscribing are only logged; no ErrorDetail is posted and
        // loadingState is not signaled.
        try {
            AuthRequest authData = new AuthRequest(email, password, PrefsHelper.getStringPref(activity, "unique_device_id"), Analytics.mixpanel.getDistinctId());

            if (shouldRegister) {
                // Only the register path records the registration date; doOnNext runs it when the
                // response arrives, before onAuthSuccess.
                subscribe(DataManager.getOnboardingService(activity).register(authData)
                        .doOnNext(response -> recordRegistrationDate(response)));
            } else {
                subscribe(DataManager.getOnboardingService(activity).login(authData));
            }
        } catch (Exception e) {

            WelriNoApp.logError(e.getMessage());
        }

    }

    @SuppressWarnings("unused")
    static void recordRegistrationDate(AuthResponse response) {
        // Formats the current date in the device's default time zone as year-month-day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        PrefsHelper.putStringPref("user_registration_date", df.format(new Date()));
    }


    public void loginWithFacebook(final AccessToken token) {
        // Provider 1 is saved before the profile request, so a failed Facebook attempt still
        // leaves Facebook as the last provider. The device id is read now and handed to the
        // callback.
        final String deviceId = PrefsHelper.getStringPref(activity, "unique_device_id");
        PrefsHelper.setIntPref(activity, "auth_provider", 1);
        /*Create a GraphRequest to get the me/ information.*/
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                (object, response) -> {
                    onFacebookProfile(token, deviceId, object, response);
                });
        request.executeAsync();
    }

    final void onFacebookProfile(AccessToken token,
                                 String deviceId,
                                 JSONObject object,
                                 GraphResponse response) {
        // A profile with an email goes to the backend as provider 1. A profile without one posts
        // 8123 with "Facebook" and logs out of Facebook. A missing token or profile logs which was
        // missing and posts 2000. Neither error branch calls onAuthError, so loadingState is not
        // signaled.
        if(token != null && object != null) {
            String email = object.optString("email");
            if (!TextUtils.isEmpty(email)) {
                //login or register with facebook.
                String fbToken = token.getToken();
                String affiliateId = Analytics.mixpanel.getDistinctId();

                AuthWithTokenRequest authRequest = new AuthWithTokenRequest(fbToken, 1, email, deviceId, affiliateId);
                subscribe(DataManager.getOnboardingService(activity).loginWithToken(authRequest));
            } else {
                de.greenrobot.event.EventBus.getDefault().post(new ErrorDetail(8123, "Facebook"));
                LoginManager.getInstance().logOut();
            }

        }
        else{
            String errMsg = "could not sign in with Facebook.";
            if(token == null){
                errMsg += " AccessToken is null";
            }
            WelriNoApp.logError(errMsg + ((object == null) ? " jsonObject response is null" : ""));
            de.greenrobot.event.EventBus.getDefault().post(new ErrorDetail(2000));
        }
    }


    public void onAuthSuccess(AuthResponse authResponse) {

        WelriNoUser user = authResponse.user;

        String token = authResponse.token;

        // Cleared before the new user is stored, so nothing cached for an earlier session remains.
        DataManager.getInstance(activity).getCache().clear().apply();


        PrefsHelper.setObjectPref("user_object", user);
        PrefsHelper.setEncryptedStringPref(activity, "user_token", token);
        // The saved email is replaced by the one in the server response, which can differ from
        // what was typed or given by the provider.
        PrefsHelper.setEncryptedStringPref(activity, "user_email", user.email);
        PrefsHelper.setBooleanPref(activity, "user_provided_phone_number", user.has_phone);

        WelriNoApp.trackNewUser(activity);
        Analytics.aliasUser(activity);
        Analytics.setPeopleEmail(activity);
        com.appsflyer.AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "registration", "");

        com.appsflyer.AppsFlyerLib.setCustomerUserId(user.unique_id);
        WelriNoApp.logRemoteInfo(user.email);

        // Posted before loadingState completes, so EventBus subscribers such as BaseEventActivity
        // start MainActivity before loadingState observers run.
        de.greenrobot.event.EventBus.getDefault().post(new LoginSuccessEvent());

        if (loadingState != null) {
            // AsyncSubject emits true only when onCompleted arrives, so both calls are needed.
            loadingState.onNext(true);
            loadingState.onCompleted();
        }

    }

    /**
     * Failures that are not ApiError, including the Throwables built from Google results, keep
     * code -1, shown by BaseEventActivity as login_failed. An ApiError with code 1004 also runs
     * logout, which clears preferences before the error is posted.
     */
    public void onAuthError(Throwable throwable) {
        int errorCode = -1;

        if(throwable instanceof ApiError) {
            ApiError errorDetail = (ApiError) throwable;
            errorCode = errorDetail.error_code;
            WelriNoApp.logError("Auth error: " + errorDetail.toString());

            switch (errorCode) {
                case 1004:
                    logout();
                    break;

            }
        }
        else {
            WelriNoApp.logError(throwable.getMessage());
        }

        de.greenrobot.event.EventBus.getDefault().post(new ErrorDetail(errorCode));

        if (loadingState != null) {
            loadingState.onError(throwable);
        }
    }

    public void logout() {
        // The backend unregister call gets the device id as an argument, so it does not rely on
        // the preferences cleared right after. All preferences are then cleared except
        // unique_device_id, which is written back so this install keeps its id across accounts.
        // Facebook and Google sessions end and the itinerary tables are deleted.
        String deviceId = PrefsHelper.getStringPref(activity, "unique_device_id");
        DataManager.getOnboardingService(activity).unregisterDevice(
                new UnregisterDeviceRequest(deviceId), new LogoutCallback(this, deviceId));

        //remove user data
        PrefsHelper.getEditor(activity).clear().commit();
        PrefsHelper.setStringPref(activity, "unique_device_id", deviceId);

        DataManager.getInstance(activity).getCache().clear().apply();
        LoginManager.getInstance().logOut();
        signOutGoogle();

        com.raizlabs.android.dbflow.sql.language.Delete.tables(ResultItinerary.class, FlightItinerary.class);

    }


    public void onFacebookTokenChanged(AccessToken accessToken) {
        WelriNoApp.logInfo("Facebook Token changed. Login with new token");
        // A changed token goes through the same profile-and-backend path as a new Facebook login.
        loginWithFacebook(accessToken);
    }


    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * A null result, or a failure where result.getStatus().getStatusCode() is not 4, goes to onAuthError. A value of 4
     * starts interactive sign-in with request code 1234 instead.
     */
    void handleSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result) {
        if(result == null) {
            Throwable e = new Throwable("Google Sign In Result is null");
            onAuthError(e);
        } else {
            WelriNoApp.logDebug("handleSignInResult:" + result.isSuccess());
            WelriNoApp.logDebug("Google sign in Result dump: " + result.getStatus());
            //result.getSignInAccount() can return null if the result has failed.
            if (result.isSuccess()) {
                // Signed in successfully
                GoogleSignInAccount acct = result.getSignInAccount();
                // A successful result without an account does nothing: no event is posted and
                // loadingState is not signaled.
                if (acct != null) {
                    loginWithGoogle(acct.getEmail(), acct.getIdToken());
                }
            } else {
                //Check the error code
                if (result.getStatus().getStatusCode() == 4) {
                    Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                    // The result of this sign-in returns through the host activity's
                    // onActivityResult to onActivityResult here with code 1234.
                    activity.startActivityForResult(signInIntent, 1234);
                } else {
                    // For example, status code 7 with no message gives "Google Sign In result with
                    // error code: 7. status message null".
                    String errMsg = String.format("%s %d. status message %s",
                            "Google Sign In result with error code:",
                            result.getStatus().getStatusCode(),
                            result.getStatus().getStatusMessage());
                    onAuthError(new Throwable(errMsg));
                }
            }
        }
    }

    public void signOutGoogle() {
        // Sign-out runs only on a connected client; otherwise the call returns without signing
        // out.
        if(googleApiClient.isConnected()) {
            WelriNoApp.logInfo("Sign out of Google");
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                    new StatusResultCallback(this, activity, 12345)
            );
        }
    }

    /**
     * The host activity must forward its results here. After the Google checks, every request code
     * is also handed to the Facebook callback manager, which acts only on its own codes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1234: Google sign-in, 12345: Google sign-out
        if (requestCode == 1234) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            handleSignInResult(result);
        }else if (requestCode == 12345) {
            signOutGoogle();
        }

        if(getCallbackManager() != null) {
            getCallbackManager().onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Either route, an answer available at once or the later SignInResultCallback, ends in
     * handleSignInResult, which falls back to interactive sign-in when the status code is 4.
     */
    public void loginWithGoogleSilently() {
        com.google.android.gms.common.api.OptionalPendingResult<com.google.android.gms.auth.api.signin.GoogleSignInResult> opr =
                com.google.android.gms.auth.api.Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (opr.isDone()) {
            // Gets a GoogleSignInResult from the silent call.
            // The value is already available.
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // No immediate result; wait for the callback.
            opr.setResultCallback(new SignInResultCallback(this));
        }
    }

}
