/*
 * Binder-based interface type that declares no methods beyond those inherited from IInterface.
 */
package app.core;

import android.os.IInterface;

public interface RemoteCallback2 extends IInterface {
}
