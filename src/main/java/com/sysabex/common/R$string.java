package com.sysabex.common;

public final class R$string {
    /**
     * The resource id must match the packaged app name string.
     */
    public static int app_name = 2130903040;
}
