/*
 * Callback that receives one path string when a result is ready.
 */
package com.sysabex.core.support.listener;

public interface ResultCallback {
    public void onResult(String path);
}
