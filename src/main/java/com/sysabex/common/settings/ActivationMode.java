/*
 * Enumerates activation modes; JSON output carries each constant's name.
 */
package com.sysabex.common.settings;

public enum ActivationMode {
    @Deprecated
    Slider,
    Widget,
    Shake,
    @Deprecated
    Manually,
    Manual
}
