/*
 * Normal-state button face: fills the canvas with the owner's normalColor and, when strokeColor is
 * set, strokes a line along the bottom edge.
 */
package com.sysabex.core.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class NormalStateDrawable extends Drawable {
    NormalStateDrawable(ButtonBackground owner) {
        this.owner = owner;
    }

    /**
     * Color filters and alpha are ignored here, and getOpacity reports the face as opaque.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(owner.normalColor);

        Rect bounds = getBounds();
        Point bottomRight = new Point(bounds.right, bounds.bottom);
        // The line starts at x 0, not at bounds.left: with bounds (0, 0, 200, 80) it runs from (0,
        // 80) to (200, 80).
        Point bottomLeft = new Point(0, bounds.bottom);

        if (owner.strokeColor != null) {
            Path path = new Path();
            path.moveTo(bottomLeft.x, bottomLeft.y);
            path.lineTo(bottomRight.x, bottomRight.y);
            // Closing a two-point path only returns to the start point, so the stroke draws the
            // single bottom line.
            path.close();

            Paint paint = new Paint();
            paint.setColor(owner.strokeColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawPath(path, paint);
        }
    }

    final ButtonBackground owner;
}
