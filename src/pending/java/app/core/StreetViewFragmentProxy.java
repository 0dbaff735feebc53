/*
 * Client-side binder proxy for a remote street view panorama fragment delegate. Each lifecycle
 * method writes its arguments into a parcel from obtainData and sends a fixed transaction code to
 * the remote side. The codes and the order of written arguments have to match what the remote
 * delegate reads. Most methods call transactOneWay and return nothing. onSaveInstanceState and
 * onCreateView call transactForReply, read the reply parcel, then recycle it.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public final class StreetViewFragmentProxy extends RemoteProxyBase2 implements StreetViewFragmentDelegate {
    public StreetViewFragmentProxy(IBinder iBinder) {
        // The descriptor string names the remote interface that the base class uses for this
        // binder.
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
    }

    @Override
    public final void create(WrappedObject activity, StreetViewPanoramaOptions streetViewPanoramaOptions, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        // The activity, the options and the bundle are written in that order, as code 2's receiver
        // expects to read them.
        ParcelHelper.writeBinder(data, activity);
        ParcelHelper.writeParcelable(data, streetViewPanoramaOptions);
        ParcelHelper.writeParcelable(data, bundle);
        transactOneWay(2, data);
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        transactOneWay(14, obtainData());
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        transactOneWay(3, data);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactOneWay(7, obtainData());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactOneWay(9, obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactOneWay(8, obtainData());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactOneWay(13, obtainData());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = transactForReply(10, data);
        // A nonzero int marks a bundle in the reply. The caller's bundle is then filled in place,
        // so it has to be non-null in that case.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // The reply is recycled only after the bundle has been read from it.
        reply.recycle();
    }

    @Override
    public final void setCallback(PanoramaReadyCallback callback) throws RemoteException {
        Parcel data = obtainData();
        // The callback is written as a binder so the remote side can call back into this process.
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(12, data);
    }

    @Override
    public final void onStart() throws RemoteException {
        transactOneWay(5, obtainData());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactOneWay(6, obtainData());
    }

    @Override
    public final WrappedObject onCreateView(WrappedObject inflater, WrappedObject container, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, inflater);
        ParcelHelper.writeBinder(data, container);
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = transactForReply(4, data);
        // The returned view arrives as a strong binder and is wrapped with Stub.asInterface before
        // the reply parcel is recycled.
        WrappedObject view = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }
}
