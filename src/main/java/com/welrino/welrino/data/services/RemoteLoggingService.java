/*
 * A Retrofit endpoint that posts a raw plain-text body to the remote logging service and reports
 * the response through the callback.
 */
package com.welrino.welrino.data.services;

import com.welrino.welrino.data.api_models.EmptyResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

public interface RemoteLoggingService {
    @POST("/?token=YOUR_LOGZIO_TOKEN")
    @Headers({"Accept: application/json", "Content-Type: text/plain"})
    void logzio(@Body TypedInput body, Callback<EmptyResponse> callback);
}
