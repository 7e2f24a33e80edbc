/*
 * Two-state button background whose normal and pressed drawables read their colors from this
 * object at draw time.
 */
package com.sysabex.core.support;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ButtonBackground extends StateListDrawable {
	int normalColor;
	int pressedColor;
    private Drawable normalDrawable = new NormalStateDrawable(ButtonBackground.this);
    private Drawable pressedDrawable = new PressedStateDrawable(ButtonBackground.this);

    /**
     * When left null, the normal state draws no bottom line.
     */
    Integer strokeColor = null;

    public ButtonBackground(int normalColor, int pressedColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;

        // A disabled button that is not pressed matches neither state set, so no drawable is shown
        // for it.
        addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed }, this.normalDrawable);
        addState(new int[] { android.R.attr.state_pressed }, this.pressedDrawable);
    }
}
