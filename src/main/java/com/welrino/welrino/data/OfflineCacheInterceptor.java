/*
 * Marks each request so OkHttp answers only from its cache. Setting max-stale to Integer.MAX_VALUE
 * seconds means no cached copy counts as too old.
 */
package com.welrino.welrino.data;

import retrofit.RequestInterceptor;

final class OfflineCacheInterceptor implements RequestInterceptor {
  @Override
  public void intercept(RequestInterceptor.RequestFacade requestFacade) {
    // force responses from the cache
    requestFacade.addHeader("Cache-Control", "only-if-cached, max-stale=" + Integer.MAX_VALUE);
  }
}
