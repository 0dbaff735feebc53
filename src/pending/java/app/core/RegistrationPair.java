package app.core;

/** Utility class that can store a pair of registration and unregistration operations */
public final class RegistrationPair {
    /**
     * All three references are stored exactly as passed; nothing here checks them for null.
     */
    public final Runnable callback;
    public final RegisterMethod<com.google.android.gms.common.api.a.b, ?> register;
    public final ListenerHolderBase<com.google.android.gms.common.api.a.b, ?> unregister;

    public RegistrationPair(RegisterMethod<com.google.android.gms.common.api.a.b, ?> register, ListenerHolderBase<com.google.android.gms.common.api.a.b, ?> unregister, Runnable callback) {
        this.register = register;
        this.unregister = unregister;
        this.callback = callback;
    }
}
