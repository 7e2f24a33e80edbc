package com.sysabex.common;

/**
 * Holds no attribute resource ids.
 */
public final class R$attr {
}
