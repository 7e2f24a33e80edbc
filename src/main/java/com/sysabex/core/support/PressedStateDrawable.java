/*
 * Pressed-state button face that fills the whole canvas with the owner's pressedColor; it ignores
 * color filters and alpha and reports itself as opaque.
 */
package com.sysabex.core.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class PressedStateDrawable extends Drawable {
    PressedStateDrawable(ButtonBackground owner) {
        this.owner = owner;
    }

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
        canvas.drawColor(owner.pressedColor);
    }

    final ButtonBackground owner;
}
