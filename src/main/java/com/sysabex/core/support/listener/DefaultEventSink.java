/*
 * report does all its work in a Runnable posted to the main looper, so it may be called from any
 * thread while capture, saving and the callback all run on the UI thread. lastBitmap is private
 * and written only through setLastBitmap, so a capture must store its result there for any file to
 * be saved.
 */
package com.sysabex.core.support.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sysabex.core.SdkController;
import com.sysabex.core.support.WindowViews;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Captures the focused window on the UI thread with a CaptureTask, saves the bitmap as a PNG in the
 * SDK cache dir and hands its path to the result callback. A failed capture hands on null, which
 * ends the report without a picture.
 */
public class DefaultEventSink extends BaseReporter {
    /**
     * While true, every captured bitmap also goes to the listener.
     */
    boolean enabled = false;
    ScreenshotCallback listener;

    private Bitmap lastBitmap;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void report(final String message, final int sequence) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                WindowViews windows = new WindowViews();
                View[] roots = windows.getRootViews();
                // Reset first so a bitmap left from an earlier report is never saved under this
                // message.
                lastBitmap = null;
                new CaptureTask(DefaultEventSink.this, roots == null ? null : windows.pickMostRecentlyDrawn(roots), message, sequence).run();
                // A recycled bitmap counts as no capture and yields a null path.
                String path = lastBitmap != null && !lastBitmap.isRecycled() ? saveLastBitmap(message) : null;
                if (resultCallback != null) {
                    resultCallback.onResult(path);
                }
            }
        });
    }

    private String saveLastBitmap(String message) {
        // Named after the message, so two reports with the same message overwrite one file.
        File file = new File(SdkController.getCacheDir(), message + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value has no effect; the finally block closes
                // the stream even if compression throws.
                lastBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    Bitmap captureView(View view) {
        // Needs a laid-out view: a zero width or height makes createBitmap throw.
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bm));
        return bm;
    }

    // The whole page, not just the part on screen.
    Bitmap captureWebView(WebView view) {
        Picture picture = view.capturePicture();
        // Sized to the full content, so a 1080 by 5000 pixel page takes 1080 × 5000 × 4 =
        // 21,600,000 bytes at four bytes per ARGB_8888 pixel.
        Bitmap bm = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bm));
        return bm;
    }

    void setLastBitmap(Bitmap bm) {
        this.lastBitmap = bm;
    }
}
