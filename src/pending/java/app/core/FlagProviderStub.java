/*
 * Turns an IBinder into a FlagProvider. A null binder gives null, a binder whose local interface
 * is already a FlagProvider gives that object directly, and any other binder is wrapped in a
 * proxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BinderStub implements FlagProvider {
    public static FlagProvider asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider) {
            return (FlagProvider) queryLocalInterface;
        }
        return new FlagProviderProxy(iBinder);
    }
}
