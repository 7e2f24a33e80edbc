/*
 * Turns a Retrofit failure into an ApiError, which Retrofit then raises in place of the
 * RetrofitError. The numeric code tells the cases apart: 0 for no network, 1 for no HTTP response,
 * and 2 when the error body could not be read.
 */
package com.welrino.welrino.data;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

class ApiErrorHandler implements ErrorHandler {
  @Override
  public Throwable handleError(RetrofitError e) {
    return (toApiError(e));
  }

  public ApiError toApiError(RetrofitError retrofitError) {
    ApiError result;

    if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
      WelriNoApp.logInfo("No network connection");
      result = new ApiError("No network connection", 0);
    } else {
      if (retrofitError.getResponse() == null) {
        result = new ApiError("No response", 1);
      } else {
        try {
          result = (ApiError) retrofitError.getBodyAs(ApiError.class);
          if (result == null) {
            // Throwing here sends a null body to the same catch below. Its message then comes from
            // the wrapped cause, and it is logged and reported like a conversion failure.
            throw new Exception(retrofitError.getCause());
          }
        } catch (Exception e) {
          String message = e.getMessage();
          WelriNoApp.logError(message);
          WelriNoApp.reportErrorMessage(message);
          result = new ApiError(message, 2);
        }
      }
    }

    return (result);
  }
}
