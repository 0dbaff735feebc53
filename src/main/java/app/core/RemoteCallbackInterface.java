/*
 * Marks a Binder IInterface type and adds no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {
}
