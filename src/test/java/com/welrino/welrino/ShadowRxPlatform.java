/*
 * Robolectric shadow that replaces RxJava's PlatformDependent.resolveAndroidApiVersion, so RxJava
 * sees the SDK level the sandbox simulates.
 */
package com.welrino.welrino;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test environment: RxJava 1 reads the API level from the sandbox's Build.VERSION, as it does on a device. */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatform {
    /**
     * The method is static, so it replaces the lookup for every caller in the sandbox.
     */
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
