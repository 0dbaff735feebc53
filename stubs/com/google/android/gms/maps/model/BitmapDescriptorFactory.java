// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps, not served to this
// build). As in the library, it serves only after MapsInitializer.initialize.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import com.google.android.gms.maps.MapsInitializer;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        checkInitialized();
        if (image == null) throw new NullPointerException("image must not be null");
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        checkInitialized();
        return new BitmapDescriptor(null, resourceId);
    }

    private static void checkInitialized() {
        if (!MapsInitializer.isInitialized()) {
            throw new IllegalStateException("IBitmapDescriptorFactory is not initialized");
        }
    }
}
