/*
 * Asks each intercepted request to bypass cached responses through a no-cache header.
 */
package com.welrino.welrino.data;

import retrofit.RequestInterceptor;

final class NoCacheInterceptor implements RequestInterceptor {
  @Override
  public void intercept(RequestInterceptor.RequestFacade request) {
    request.addHeader("Cache-Control", "no-cache");
  }
}
