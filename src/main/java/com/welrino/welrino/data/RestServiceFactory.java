/*
 * Builds Retrofit service proxies. Each createService call makes a new RestAdapter with a fresh
 * Gson carrying the date and enum adapters. It also sets an AuthInterceptor for the token and
 * optional no-cache header, and an ApiErrorHandler that turns failures into ApiError.
 */
package com.welrino.welrino.data;

import android.content.Context;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.models.AlternativeDifferenceStatus;
import com.welrino.welrino.models.DealIndicator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

public class RestServiceFactory {

  private static RequestInterceptor offlineCacheInterceptor = new OfflineCacheInterceptor();
  private static RequestInterceptor noCacheInterceptor = new NoCacheInterceptor();

  /***
   * Factory method to create Rest api client services
   *
   * @param serviceClass The service class to instantiate
   * @param baseUrl The Api base url
   * @param noCache true to send a no-cache header on every request
   * @return A new instance of the requested service
   */
  public static <S> S createService(Class<S> serviceClass, String baseUrl, Context context,
                                    boolean noCache, Client client) {

    // The caller passes in the HTTP client, so services made through DataManager share its OkHttp
    // instance and cache.
    RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(baseUrl)
                                                           .setConverter(new GsonConverter(
                                                                 createGson()))
                                                           .setClient(client);

    // A RestAdapter takes one request interceptor, so the no-cache header rides on the
    // AuthInterceptor rather than on a separate one.
    AuthInterceptor authInterceptor = new AuthInterceptor(context, noCache);
    if (WelriNoApp.debugMode) {
      // FULL logging prints the headers and bodies of every call, the Authorization header
      // included.
      builder.setLogLevel(RestAdapter.LogLevel.FULL);
    }
    RestAdapter adapter = builder.setRequestInterceptor(authInterceptor)
                                 .setErrorHandler(new ApiErrorHandler())
                                 .build();
    return (adapter.create(serviceClass));
  }


  private static Gson createGson() {
    // Each adapter is registered for its exact class, and Gson uses it wherever a field has that
    // declared type.
    return new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter())
                               .registerTypeAdapter(DealIndicator.class, new DealIndicatorAdapter())
                               .registerTypeAdapter(BookingSourceType.class, new BookingSourceTypeAdapter())
                               .registerTypeAdapter(AlternativeDifferenceStatus.class,
                                  new AlternativeDifferenceStatusAdapter())
                               .create();
  }
}
