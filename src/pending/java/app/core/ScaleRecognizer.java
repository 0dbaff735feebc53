package app.core;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; every call may throw RemoteException if the remote side fails.
 */
public interface ScaleRecognizer extends IInterface {
   RemoteObjectRef analyzeBitmap(Bitmap bitmap) throws RemoteException;

   RemoteObjectRef getResultAt(int index) throws RemoteException;

   RemoteObjectRef processScale(float scale) throws RemoteException;
}
