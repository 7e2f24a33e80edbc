package com.welrino.welrino.data;

import android.graphics.Bitmap;

/**
 * In-memory bitmap cache keyed by URL, used by DataManager's image loader.
 */
class BitmapMemoryCache implements com.android.a.a.q {
  final DataManager manager;

  BitmapMemoryCache(DataManager manager) {
    this.manager = manager;
    // The number 20 is passed to the cache as its size limit.
    memoryCache = new android.support.v4.h.g<>(20);
  }

  private final android.support.v4.h.g<String, Bitmap> memoryCache;

  @Override
  public Bitmap a(String url) {
    return memoryCache.a(url);
  }

  @Override
  public void a(String url, Bitmap bitmap) {
    memoryCache.a(url, bitmap);
  }
}
