/*
 * Holds the app-wide data plumbing: a singleton with the application context, a Volley request
 * queue and image loader, and static factories for Retrofit services that share one OkHttp client.
 * fetchResults attaches saveResults to the itinerary-results request, so each response is written
 * to the local DB as it arrives. saveResults saves the itinerary, deletes its stored results and
 * queues a save of the new ones. The save's ResultsCacheListener then calls scheduleTableClean,
 * which arms an alarm for DBTableCleanBroadcastReceiver.
 */
package com.welrino.welrino.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.welrino.welrino.DBTableCleanBroadcastReceiver;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.data.services.ApiRetryHelper;
import com.welrino.welrino.data.services.WelriNoService;
import com.welrino.welrino.data.services.OnboardingService;
import com.welrino.welrino.data.services.RemoteLoggingService;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.utils.config.ServerUrls;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.List;

import retrofit.client.Client;
import retrofit.client.OkClient;
import rx.Observable;

public class DataManager {

  /**
   * Static and package-visible so ResultsCacheListener can reach it. It is set only when the
   * singleton is constructed, so it is null before the first getInstance call.
   */
  static Context appContext;
  private static DataManager instance;
  private static Client httpClient;
  private RequestQueue requestQueue;
  private ImageLoader imageLoader;

  private DataManager(Context a_appContext) {
    // Storing the application context keeps the singleton from holding on to an activity passed in
    // by a caller.
    appContext = a_appContext.getApplicationContext();
    // The field is still null here, so this call builds and starts the queue, which the image
    // loader below needs.
    requestQueue = getRequestQueue();
    imageLoader = new ImageLoader(requestQueue, new BitmapMemoryCache(this));
  }

  public static void scheduleTableClean(Class<?> tableClass, Context context, long time) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(context, DBTableCleanBroadcastReceiver.class);
    intent.setAction("com.welrino.welrino.action.CLEAR_DB_TABLE")
          .addCategory(tableClass.getName())
          .putExtra("class_name", tableClass.getName());

    // PendingIntents match on action and categories, not extras, so the class-name category gives
    // each table its own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extra on the existing
    // one.
    PendingIntent intentCancel = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    // cancel previous
    alarmManager.cancel(intentCancel);

    // The time is a delay in milliseconds on the elapsed-since-boot clock, which keeps running in
    // sleep, and the alarm wakes the device. After the cancel above, only the latest call per
    // table stays armed.
    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time, intentCancel);
  }

  /**
   * Synchronized so concurrent first calls build a single instance; later calls ignore their
   * argument.
   */
  public static synchronized DataManager getInstance(Context a_applicationContext) {
    if (instance == null) {
      instance = new DataManager(a_applicationContext);
    }
    return instance;
  }

  /**
   * Gets http client
   */
  public static Client getHttpClient(Context a_context) {
    // Every service from the three factory methods below shares this client and its 10 MiB (10 *
    // 1024 * 1024 bytes) response cache in the app's cache directory.
    if (httpClient == null) {
      OkHttpClient client = new OkHttpClient();
      client.setCache(new Cache(a_context.getCacheDir(), 10 * 1024 * 1024));
      httpClient = new OkClient(client);
    }
    return (httpClient);
  }

  public RequestQueue getRequestQueue() {
    // lazy initialize the request queue, the queue instance will be created when it is accessed for the first time
    if (requestQueue == null) {
      DiskBasedCache cache = new DiskBasedCache(appContext.getCacheDir(), 1024 * 1024); // 1MB cap
      BasicNetwork network = new BasicNetwork(new HurlStack());
      requestQueue = new RequestQueue(cache, network);
      // start launches the cache and network dispatcher threads, without which queued requests
      // would never run.
      requestQueue.start();
    }

    return requestQueue;
  }

  public ImageLoader getImageLoader() {
    return imageLoader;
  }

  /**
   * Editor of the "cache" preferences file, kept apart from the "welrino" prefs; cleared on login and logout.
   */
  public SharedPreferences.Editor getCache() {
    // Each call returns a fresh Editor, so changes persist only when the caller calls apply or
    // commit on that same editor.
    return appContext.getSharedPreferences("cache", Context.MODE_PRIVATE).edit();
  }

  /***
   * Saves the itinerary and its results to the local DB
   */
  public void saveResults(ResultsItineraryResponse response) {
    // When response or its itinerary details are null the id stays null.
    final String unique_id = response != null && response.itinerary_details != null ? response.itinerary_details.unique_id : null;

    // The id above is computed before this check, so a null response is logged with the id as
    // null.
    if(response == null){
      WelriNoApp.logError("get results for itinerary " + unique_id + " returned null");
      return;
    }

    WelriNoApp.logInfo("get results for itinerary " + unique_id + " success");

    // tag each result with its itinerary id
    List<ResultItinerary> results = response.getResults();
    // Each result is tagged with the details' unique_id, which is null when itinerary_details is
    // missing. Those results are still saved below.
    for (ResultItinerary result : results) {
      result.user_itinerary_id = unique_id;
    }

    // save itinerary
    FlightItinerary itinerary = null;
    // Without itinerary details, nothing is saved for the itinerary and no stored results are
    // deleted, so older results stay beside the new ones.
    if (response.itinerary_details != null) {
      itinerary = response.getFlightItinerary(response.itinerary_details);
      itinerary.save();
    }

    // clear stored results filtered on this itinerary's id
    if (itinerary != null) {
      // Removing this itinerary's stored rows before the new ones are queued keeps the table from
      // holding copies of earlier fetches.
      Delete.table(ResultItinerary.class,
                          Condition.column("user_itinerary_id").is(itinerary.unique_id));
    }

    // save results and notify cache listener
    if (!results.isEmpty()) {
      // The save runs through DBFlow's TransactionManager. With an empty list no transaction is
      // added, so no clean alarm is scheduled either.
      TransactionManager.getInstance().addTransaction(new SaveModelTransaction(
            ProcessModelInfo.withModels(results).result(new ResultsCacheListener(this))));
    }
  }

  /***
   * Returns an observable of the itinerary results that stores each response in the DB.
   */
  public Observable<ResultsItineraryResponse> fetchResults(Context context, String itineraryId,
                                                      String returnItinData) {
    // Each call builds a new service, and the request runs only when the returned observable is
    // subscribed. doOnNext below calls saveResults on each response before subscribers receive it,
    // so an exception thrown while saving reaches them as an error.
    Observable<ResultsItineraryResponse> request = DataManager.getWelriNoService(context).getResultsForItinerary(itineraryId,
                                                                                             returnItinData);
    // A background task (SyncResultsService) has no screen to log in again from, so it gets the plain request.
    return (context instanceof FragmentActivity ? ApiRetryHelper.withLoginRetry(request, (FragmentActivity) context) : request)
          .doOnNext(ItineraryResultsAction.create(this));
  }

  public static WelriNoService getWelriNoService(Context context) {
    // Each call builds a new RestAdapter and proxy. noCache is false, so no Cache-Control header
    // is added.
    return (RestServiceFactory.createService(WelriNoService.class,
                                             ServerUrls.getBaseUrl(context),
                                             context,
                                             false,
                                             getHttpClient(context)));
  }

  public static OnboardingService getOnboardingService(Context context) {
    return (RestServiceFactory.createService(OnboardingService.class, ServerUrls.getBaseUrl(context), context, false, getHttpClient(context)));
  }

  public static RemoteLoggingService getRemoteLoggingService(Context context) {
    // The endpoint comes from RemoteLogger, which sets it only in its constructor, so
    // RemoteLogger.getInstance must have run first.
    return (RestServiceFactory.createService(RemoteLoggingService.class,
                                             RemoteLogger.getEndpointUrl(),
                                             context,
                                             false,
                                             getHttpClient(context)));
  }

}
