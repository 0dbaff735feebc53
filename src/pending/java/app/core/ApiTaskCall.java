/*
 * Runs a registration through its RegistrationPair: feature requirements and auto-resolution come
 * from the pair's registerMethod, and execute passes the holder's client and this call's task
 * source to the method's callback.
 */
package app.core;

import android.os.RemoteException;

public final class ApiTaskCall extends TaskCall<Void> {
    public final RegistrationPair helper;

    public ApiTaskCall(final RegistrationPair helper, final ErrorListener<Void> taskCompletionSource) {
        super(3, taskCompletionSource);
        this.helper = helper;
    }

    @Override
    public final boolean isAutoResolveEnabled(final ApiClientHolder<?> holder) {
        return this.helper.registerMethod.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(final ApiClientHolder<?> holder) {
        return this.helper.registerMethod.features;
    }

    @Override
    public final void execute(final ApiClientHolder<?> holder) throws RemoteException {
        ((RegisterMethodImpl) this.helper.registerMethod).wrapper.callback.accept(holder.client, this.taskSource);
        final ListenerHolderFactory.ListenerKey listenerKey = this.helper.registerMethod.listenerHolder.listenerKey;
        // Done after the callback returns, so the pair is recorded in the holder's listeners map
        // only if the callback did not throw; without a key nothing is recorded.
        if (listenerKey != null) {
            holder.listeners.put(listenerKey, this.helper);
        }
    }

    @Override
    public final void onCompleted(final ResultNotifier notifier, final boolean flag) {
    }
}
