/*
 * Stores the ResultCallback for subclasses, which implement report themselves.
 */
package com.sysabex.core.support.listener;

public abstract class BaseReporter implements Reporter {
    protected ResultCallback resultCallback;

    public void setResultCallback(ResultCallback resultCallback){
        this.resultCallback = resultCallback;
    }
}
