/*
 * Binder stub for the street view panorama ready callback. Transaction code 1 reads a delegate
 * binder, turns it into a StreetViewPanoramaDelegate and calls onStreetViewPanoramaReady with it;
 * any other code returns false and leaves the reply untouched.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StreetViewPanoramaReadyCallbackStub extends BinderStub implements StreetViewPanoramaReadyCallback {
  public StreetViewPanoramaReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
  }

  @Override
  public final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code != 1) {
      return false;
    }
    IBinder binder = data.readStrongBinder();
    StreetViewPanoramaDelegate delegate;
    // A null binder reaches the callback as a null delegate.
    if (binder == null) {
      delegate = null;
    } else {
      // An implementation in the same process is used directly; otherwise the raw binder is
      // wrapped in a proxy.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
      delegate = localInterface instanceof StreetViewPanoramaDelegate
          ? (StreetViewPanoramaDelegate) localInterface
          : new StreetViewPanoramaDelegateProxy(binder);
    }
    onStreetViewPanoramaReady(delegate);
    reply.writeNoException();
    return true;
  }
}
