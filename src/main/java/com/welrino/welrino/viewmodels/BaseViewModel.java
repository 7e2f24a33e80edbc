/*
 * Common base that holds the Android context; each subclass fills its observable fields in bind(),
 * usually called at the end of its constructor.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.databinding.BaseObservable;

public abstract class BaseViewModel extends BaseObservable {

    protected Context context;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    protected abstract void bind();
}
