/*
 * Draws a fixed text prefix with the owning PrefixedEditText's own Paint, sized from the measured
 * prefix width and the text size, so it can be placed as a drawable beside the edit text.
 */
package com.welrino.welrino.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

class PrefixDrawable extends Drawable {

    final PrefixedEditText editText;

    private String prefix = "";

    public PrefixDrawable(PrefixedEditText editText, String prefix) {
        this.editText = editText;
        this.prefix = prefix;
        // The width is the measured prefix plus 2 pixels and the height is the text size, both
        // truncated to int; an empty prefix still gives a width of 2.
        setBounds(0, 0, (int) editText.getPaint().measureText(this.prefix) + 2,
                (int) editText.getTextSize());
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = editText.getPaint();
        // Sets the color on the EditText's own Paint object, not on a copy; the prefix follows the
        // view's current drawable state and falls back to 0 when no state matches.
        paint.setColor(editText.prefixTextColors.getColorForState(editText.getDrawableState(), 0));
        int lineBaseline = editText.getLineBounds(0, null);
        canvas.drawText(prefix, 0, lineBaseline + canvas.getClipBounds().top, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 1;
    }
}
