// Stand-in for the Fabric SDK entry point: starts the given kits locally, nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = new ArrayList<Kit>(Arrays.asList(kits));
    }

    /** The first call wins, as later calls return the running instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context, kits);
            // Kits start here on the calling thread; Fabric initialises them on a background
            // executor.
            for (Kit kit : singleton.kits) {
                kit.onStart(singleton.context);
            }
        }
        return singleton;
    }
}
