/*
 * Keeps one lazily created instance; applyStyle only swaps a button's background drawable and
 * leaves its text as it was.
 */
package com.sysabex.common.utils.style;

import android.graphics.drawable.Drawable;
import android.widget.Button;

/**
 * Applies the SDK's look to its own views.
 */
public class ThemeManager {
    private static ThemeManager instance;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        if (ThemeManager.instance == null) {
            ThemeManager.instance = new ThemeManager();
        }

        return ThemeManager.instance;
    }

    public void applyStyle(Button button, Drawable background) {
        // Passing null removes the background.
        button.setBackgroundDrawable(background);
    }
}
