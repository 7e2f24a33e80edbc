// Stand-in implementation behind Auth.GoogleSignInApi. Signing in answers success at once with a
// locally made id token for a local test account; nothing leaves the machine.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.UUID;

public final class LocalGoogleSignInApi implements GoogleSignInApi {
    static final String LOCAL_TEST_ACCOUNT = "local.google.user@example.com";
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Status code of a sign-in the user backed out of. */
    static final int SIGN_IN_CANCELLED = 12501;

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN).setPackage(client.getContext().getPackageName());
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "SIGN_IN_CANCELLED"));
        }
        // Any non-null intent succeeds without being read; Play Services parses the result that
        // the intent carries.
        return signIn();
    }

    @Override
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        // Always done and successful at once; in Play Services this result may still be pending or
        // may fail.
        return new OptionalPendingResult<GoogleSignInResult>(signIn()) {
        };
    }

    @Override
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>(new Status(0)) {
        };
    }

    private static GoogleSignInResult signIn() {
        String idToken = "local-google-" + UUID.randomUUID();
        return new GoogleSignInResult(new GoogleSignInAccount(LOCAL_TEST_ACCOUNT, idToken), new Status(0));
    }
}
