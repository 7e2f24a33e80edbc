// Stand-in for the Facebook SDK's FacebookSdk (com.facebook:facebook-core); nothing leaves the machine.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
