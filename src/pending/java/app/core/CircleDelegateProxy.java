/*
 * Client-side Binder proxy for a remote map circle delegate. Each method packs its arguments into
 * a parcel from obtainParcel and sends it with a fixed transaction code. Methods that return a
 * value use transactForResult, read the reply and recycle it. setVisibleRemote and removeRemote go
 * through transactOneway and read no reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CircleDelegateProxy extends RemoteProxyBase2 implements CircleDelegate {
    public CircleDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    @Override
    public final int remoteHashCode() throws RemoteException {
        Parcel parcel = this.transactForResult(18, this.obtainParcel());
        int n = parcel.readInt();
        parcel.recycle();
        return n;
    }

    @Override
    public final void setVisibleRemote(boolean bl) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        int n = ParcelHelper.initMarker;
        // The boolean is sent as the int 1 or 0.
        parcel.writeInt(bl ? 1 : 0);
        this.transactOneway(15, parcel);
    }

    @Override
    public final void removeRemote() throws RemoteException {
        this.transactOneway(1, this.obtainParcel());
    }

    @Override
    public final boolean equalsRemote(CircleDelegate circleDelegate) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeInterface(parcel, circleDelegate);
        Parcel parcel2 = this.transactForResult(17, parcel);
        // Any non-zero reply int means the two delegates are equal.
        boolean bl = parcel2.readInt() != 0;
        parcel2.recycle();
        return bl;
    }
}
