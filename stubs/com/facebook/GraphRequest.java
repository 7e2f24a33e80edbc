// Stand-in for the Facebook SDK's GraphRequest. "me" is answered locally with the local test
// account's profile for the token's user; no request leaves the machine.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** Answers on the main thread, as the real call does. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = executeAndWait();
            if (callback != null) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    /**
     * Builds the answer from the token alone, with a fixed name and an email made from the user
     * id, instead of asking the Graph API; a missing token gives only an error text.
     */
    GraphResponse executeAndWait() {
        if (accessToken == null || accessToken.getToken() == null) {
            return new GraphResponse(null, "An active access token must be used");
        }
        try {
            JSONObject me = new JSONObject();
            me.put("id", accessToken.getUserId());
            me.put("name", "Local Test User");
            me.put("email", accessToken.getUserId() + "@example.com");
            return new GraphResponse(me, null);
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
    }
}
