/*
 * Pairs a captured bitmap with a bounds Rect. recycle frees the bitmap, after which it must not be
 * drawn.
 */
package com.sysabex.core.support.listener;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class CapturedImage {
    private Bitmap bitmap;
    private Rect bounds;

    public CapturedImage(Bitmap bitmap, Rect bounds){
        this.bitmap = bitmap;
        this.bounds = bounds;
    }

    public Bitmap getBitmap(){
        return this.bitmap;
    }

    public Rect getBounds(){
        return this.bounds;
    }

    public void recycle(){
        if(this.bitmap != null){
            this.bitmap.recycle();
        }
    }
}
