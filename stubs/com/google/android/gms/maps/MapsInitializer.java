// Stand-in for Google Maps' MapsInitializer (play-services-maps, not served to this build): marks
// the maps classes ready for use; there is no Play services to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static volatile boolean initialized;

    private MapsInitializer() {}

    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        initialized = true;
        return 0;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
