/*
 * Wraps an IBinder as a remote proxy tagged with the fused location provider callback interface
 * descriptor.
 */
package app.core;

import android.os.IBinder;

public final class FusedLocationCallbackStub
        extends RemoteProxy
        implements FusedLocationProviderCallback {
    public FusedLocationCallbackStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
