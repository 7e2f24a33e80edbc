/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, keyed by the string that ImageLoader
 * passes in.
 */
package com.welrino.welrino.data;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class BitmapMemoryCache implements ImageLoader.ImageCache {
  final DataManager manager;

  BitmapMemoryCache(DataManager manager) {
    this.manager = manager;
    // sizeOf is not overridden, so the limit counts entries. The 21st bitmap evicts the least
    // recently used one, whatever its byte size.
    memoryCache = new LruCache<>(20);
  }

  private final LruCache<String, Bitmap> memoryCache;

  @Override
  public Bitmap getBitmap(String url) {
    return memoryCache.get(url);
  }

  @Override
  public void putBitmap(String url, Bitmap bitmap) {
    memoryCache.put(url, bitmap);
  }
}
