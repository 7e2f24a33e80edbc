// Stand-in for the Facebook SDK's GraphResponse: the local answer to a Graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        // The error is kept only as text for this method; the SDK's getError has no counterpart
        // here.
        return "GraphResponse{" + (error != null ? "error=" + error : "json=" + jsonObject) + "}";
    }
}
