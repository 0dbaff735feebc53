/*
 * Declares operations called across a Binder: a state query, a reset, setters for alpha and two
 * boolean flags, and an identity check against another RemoteCallback; each of them may throw
 * RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface used over a Binder.
 */
public interface RemoteCallback extends IInterface {
	int getState() throws android.os.RemoteException;

	void reset() throws android.os.RemoteException;

	void setAlpha(final float alpha) throws android.os.RemoteException;

	boolean isSameRemote(final RemoteCallback other) throws android.os.RemoteException;

	void setVisibleFlag(final boolean visible) throws android.os.RemoteException;

	void setClickableFlag(final boolean clickable) throws android.os.RemoteException;
}
