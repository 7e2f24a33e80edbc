/*
 * Callback for a vertical position, handed by result cards to the decline dialog.
 */
package com.welrino.welrino.viewmodels;

public interface PositionListener {
    void onScrollPositionChanged(int yInScreenCoords);
}
