/*
 * Binder interface to a recognizer that analyses a bitmap, handles a scale and returns indexed
 * results, each wrapped in IObjectWrapper; any call may throw RemoteException.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ScaleRecognizer extends IInterface {
   IObjectWrapper analyzeBitmap(Bitmap bitmap) throws RemoteException;

   IObjectWrapper getResultAt(int index) throws RemoteException;

   IObjectWrapper processScale(float scale) throws RemoteException;
}
