/*
 * Runnable that captures one view into a bitmap through its owning DefaultEventSink. It stores the
 * bitmap as the owner's last bitmap and passes it to the owner's listener while the owner is
 * enabled.
 */
package com.sysabex.core.support.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

class CaptureTask implements Runnable {
    final DefaultEventSink owner;
    private View view;
    private String tag;
    private int sequence;

    public CaptureTask(final DefaultEventSink owner, final View view, final String tag, final int sequence) {
        this.owner = owner;
        this.view = view;
        this.tag = tag;
        this.sequence = sequence;
    }

    public void run() {
        // Any exception, including one from the listener, is swallowed so the task ends quietly.
        try {
            Bitmap bm = null;

            if (this.view != null) {
                if (view instanceof WebView) {
                    // WebViews go through a separate capture method on the owner.
                    bm = this.owner.captureWebView((WebView)this.view);
                } else {
                    bm = this.owner.captureView(this.view);
                }

                if (bm != null) {
                    // The last bitmap is stored even when the owner is disabled.
                    this.owner.setLastBitmap(bm);

                    if(this.owner.enabled){
                        this.owner.listener.onCaptured(bm);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
