/*
 * Fetches a Google ID token for the account that mGoogleApiClient is signed in with, off the UI
 * thread, and hands it to a callback on the UI thread. doInBackground builds an Account from the
 * Plus account name and asks GoogleAuthUtil for a token scoped to the server client ID.
 * onPostExecute logs the outcome and forwards the token, or null after a failure.
 */
package com.welrino.welrino.data.onboarding;

import android.accounts.Account;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welrino.welrino.WelriNoApp;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

public class GetGoogleTokenTask extends AsyncTask<Void, Void, String> {
    private static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

    private GoogleApiClient mGoogleApiClient;
    private final Context mContext;
    private final GoogleTokenCallback tokenCallback;

    public GetGoogleTokenTask(GoogleApiClient mGoogleApiClient, Context context, GoogleTokenCallback callback) {
        this.mGoogleApiClient = mGoogleApiClient;
        this.mContext = context;
        this.tokenCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        String token = null;

        String accountName = Plus.AccountApi.getAccountName(mGoogleApiClient);
        // GOOGLE_ACCOUNT_TYPE marks the account as a Google account, so GoogleAuthUtil can look it
        // up among the device's accounts.
        Account account = new Account(accountName, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
        try {
            // The audience:server:client_id: prefix asks for an ID token issued to that server
            // client ID rather than for an OAuth access token.
            String scopes = "audience:server:client_id:" + SERVER_CLIENT_ID;
            // getToken blocks on the network, which is why it runs in doInBackground.
            token = GoogleAuthUtil.getToken(mContext, account, scopes);
        } catch (IOException e) {
            Log.e("GetIdTokenTask", "Error retrieving ID token.", e);
        } catch (GoogleAuthException e) {
            Log.e("GetIdTokenTask", "Error retrieving ID token.", e);
        }
        return token;
    }

    @Override
    protected void onPostExecute(String token) {
        // A null token means retrieval failed; it is logged and the callback is handed null.
        if (token != null) {
            WelriNoApp.logInfo("Google token received");
            if (tokenCallback != null) {
                tokenCallback.onTokenReceived(token);
            }
        } else {
            WelriNoApp.logError("Google token is null");
            if (tokenCallback != null) {
                tokenCallback.onTokenReceived(null);
            }
        }
    }

    public interface GoogleTokenCallback {
        /** token is null when it could not be fetched. */
        public void onTokenReceived(String token);
    }
}
