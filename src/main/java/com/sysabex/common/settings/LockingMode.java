/*
 * Has a single constant, DisableSysabex, which Settings uses as its default.
 */
package com.sysabex.common.settings;

/**
 * What happens when the Hub is missing. Names are written to JSON with toString, like
 * ActivationMode.
 */
public enum LockingMode {
    DisableSysabex
}
