package com.welrino.welrino.data;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the result of a batch send. The sent events are removed from the buffer and failures are
 * counted here, not in flush.
 */
final class LogBatchCallback implements Callback {
  private final List<String> sentLogs;

  LogBatchCallback(List<String> sentLogs) {
    this.sentLogs = sentLogs;
  }

  @Override
  public void success(Object emptyResponse, Response response) {
    onBatchSuccess((EmptyResponse) emptyResponse, response);
  }

  public void onBatchSuccess(EmptyResponse emptyResponse, Response response) {
      // Local only: a buffered line here would stay behind after every batch and keep the periodic send going.
      WelriNoApp.logLocalInfo("successful batch log report");
      // This is the only place events leave the buffer; those logged while the batch was on its way stay.
      synchronized (RemoteLogger.class) { // log() adds from other threads under the same lock
          for (String event : sentLogs) {
              RemoteLogger.pendingLogs.remove(event);
          }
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
