/*
 * Runs inside a SafeRunnable. It unlinks the manager's death recipient from the remote service's
 * binder, then clears the manager's service reference and bound flag. The unlink has to come first
 * because it reads the service field that is nulled afterwards.
 */
package app.core;

public final class BinderCleanupTask extends SafeRunnable {

    public final ServiceDeathRecipient recipient;

    public BinderCleanupTask(ServiceDeathRecipient recipient) {
        this.recipient = recipient;
    }

    @Override
    public final void doWork() {
        RemoteServiceManager manager = this.recipient.manager;
        manager.logger.debug("unlinkToDeath");
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
        RemoteServiceManager currentManager = this.recipient.manager;
        currentManager.service = null;
        currentManager.isBound = false;
    }
}
