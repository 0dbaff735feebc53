/*
 * Base for an Android Binder object that registers itself under a descriptor string and sends each
 * incoming transaction on to onTransactInternal, which subclasses override.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
  public BinderStub(String paramString) {
    attachInterface(this, paramString);
  }
  
  @Override
  public final IBinder asBinder() {
    return this;
  }
  
  @Override
  public final boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
    // 16777215 is IBinder.LAST_CALL_TRANSACTION; codes above it are system codes that Binder
    // itself may handle first.
    if (paramInt1 > 16777215) {
      if (super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2))
        return true; 
    } else {
      // Ordinary calls must begin with this interface's token, or enforceInterface throws.
      paramParcel1.enforceInterface(getInterfaceDescriptor());
    } 
    return onTransactInternal(paramInt1, paramParcel1, paramParcel2, paramInt2);
  }
  
  public boolean onTransactInternal(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
    throw null;
  }
}
