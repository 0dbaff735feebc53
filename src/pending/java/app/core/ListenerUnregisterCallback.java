/*
 * A stateless singleton used two ways: as a task continuation that turns a false result into an
 * ApiException, and as a supplier of FlagProvider's current flag value.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ListenerUnregisterCallback implements Continuation2, ValueSupplier {
    public static final ListenerUnregisterCallback INSTANCE = new ListenerUnregisterCallback();

    @Override
    public Object then(Task task) throws Exception {
        // A null result throws NullPointerException on unboxing. A true result yields null.
        if (!((Boolean) task.getResult()).booleanValue()) {
            throw new ApiException(new Status(13, "listener already unregistered"));
        }
        return null;
    }

    @Override
    public Object get() {
        // reading the static field makes sure the registry class is initialised
        FlagSet flags = FlagRegistry.flags;
        FlagProvider flagProvider = FlagProvider.INSTANCE;
        return flagProvider.current().flagValue();
    }
}
