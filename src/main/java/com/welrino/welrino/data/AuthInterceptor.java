/*
 * Adds the user's bearer token, and optionally a no-cache header, to each request made by a
 * service from RestServiceFactory.
 */
package com.welrino.welrino.data;

import android.content.Context;

import com.welrino.welrino.utils.PrefsHelper;

import retrofit.RequestInterceptor;

final class AuthInterceptor implements RequestInterceptor {

  final Context context;
  final boolean noCache;

  AuthInterceptor(Context context, boolean noCache) {
    this.context = context;
    this.noCache = noCache;
  }

  @Override
  public void intercept(RequestInterceptor.RequestFacade request) {
    // The token is read from preferences on every request, so a login or logout takes effect
    // without rebuilding the service. The empty default means no Authorization header is sent.
    String userToken = PrefsHelper.getEncryptedStringPref(context, "user_token", "");
    if (!userToken.isEmpty()){
      request.addHeader("Authorization", "Bearer " + userToken);
    }
    if (noCache) {
      request.addHeader("Cache-Control", "no-cache");
    }
  }
}
