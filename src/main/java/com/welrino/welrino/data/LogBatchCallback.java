package com.welrino.welrino.data;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the result of a batch send. The buffer is cleared and failures are counted here, not in
 * flush.
 */
final class LogBatchCallback implements Callback {

  @Override
  public void success(Object emptyResponse, Response response) {
    onBatchSuccess((EmptyResponse) emptyResponse, response);
  }

  public void onBatchSuccess(EmptyResponse emptyResponse, Response response) {
      WelriNoApp.logInfo("successful batch log report");
      // This is the only place the buffer is emptied.
      synchronized (RemoteLogger.class) { // log() adds from other threads under the same lock
          RemoteLogger.pendingLogs.clear();
      }
  }


  @Override
  public void failure(RetrofitError error) {
    // Counts failures since the last report to the crash reporter. A successful send does not
    // reset the count.
    RemoteLogger.failureCount++;
    String msg = "failure in batch log report.";
    if (error != null) {
      msg += "error message:" + error.getMessage();
      if (error.getCause() instanceof ApiError) {
        ApiError errorObject = ((ApiError)error.getCause());
        msg += " error code:" + errorObject.error_code + ".";
      }
    }
    msg += "num of failed reports to log:" + RemoteLogger.failureCount;

    // The 11th failure reports an exception and restarts the count at zero. The text appended
    // afterwards appears only in the local error log.
    if (RemoteLogger.failureCount > 10) {
      WelriNoApp.reportException(new Throwable(msg));
      RemoteLogger.failureCount = 0;
      msg += " .Exceeded 10 failures. Raising exception to crashlytics";
    }
    WelriNoApp.logError(msg);
  }
}
