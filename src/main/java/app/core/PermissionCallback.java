/*
 * Binder interface (IInterface) that reports permission outcomes per request code: denied or
 * granted permission lists, or a PendingIntent for resolution. Each call may throw
 * RemoteException.
 */
package app.core;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface PermissionCallback extends IInterface {
    void onPermissionsDenied(int requestCode, String[] perms) throws RemoteException;

    void onResolution(int requestCode, PendingIntent resolution) throws RemoteException;

    void onPermissionsGranted(int requestCode, String[] perms) throws RemoteException;
}
