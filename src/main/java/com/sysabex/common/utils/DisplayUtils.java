/*
 * Returns the display metrics held by the context's resources; a null context throws.
 */
package com.sysabex.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
