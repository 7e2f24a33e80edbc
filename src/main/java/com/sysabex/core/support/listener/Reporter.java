/*
 * Reports a message with a sequence number and answers through a ResultCallback.
 */
package com.sysabex.core.support.listener;

public interface Reporter {
    public void setResultCallback(ResultCallback resultCallback);
    public void report(final String message, final int sequence);
}
