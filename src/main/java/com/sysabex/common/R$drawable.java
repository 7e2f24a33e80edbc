package com.sysabex.common;

public final class R$drawable {
    /**
     * The resource id must match the packaged launcher icon.
     */
    public static int ic_launcher = 2130837504;
}
