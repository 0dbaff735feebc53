/*
 * Client side of a binder interface. Each call writes the service's interface token into a fresh
 * Parcel, sends it through the inherited transactForResult with a transaction code, reads one
 * value from the reply and recycles the reply. Code 1 returns the identifier string; code 2 sends
 * an int and reads an int back as a flag.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteProxyBase implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder binder) {
        super(binder);
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean defaultValue) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int code = ParcelHelper.code;
        obtain.writeInt(1);
        Parcel transactForResult = transactForResult(2, obtain);
        boolean enabled = false;
        // Any nonzero reply int counts as true.
        if (transactForResult.readInt() != 0) {
            enabled = true;
        }
        transactForResult.recycle();
        return enabled;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transactForResult = transactForResult(1, obtain);
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }
}
