/*
 * Binder stub for circle clicks: transaction code 1 reads a circle delegate binder, wraps it in a
 * MapCircle and passes it to the adapter's listener, and any other code returns false.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CircleClickListenerStub extends BinderStub implements CircleClickCallback {
  @Override
  public final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code != 1) {
      return false;
    }
    // The stub must be a CircleClickListenerAdapter, or the cast on the next line fails.
    CircleDelegate delegate = CircleDelegateStub.asInterface(data.readStrongBinder());
    ((CircleClickListenerAdapter) this).listener.onCircleClick(new MapCircle(delegate));
    reply.writeNoException();
    return true;
  }

  public CircleClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnCircleClickListener");
  }
}
