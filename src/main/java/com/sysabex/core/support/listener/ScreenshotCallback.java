/*
 * Receives captured bitmaps; CaptureTask calls it only while its owner is enabled.
 */
package com.sysabex.core.support.listener;

import android.graphics.Bitmap;

public interface ScreenshotCallback {
    public void onCaptured(Bitmap bm);
}
