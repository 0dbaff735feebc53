package app.core;

/**
 * View model initialised with the current session.
 */
public final class SessionHolder extends BaseViewModel6 implements SessionAware {
    /**
     * The session comes from SessionProvider2, not from the given context.
     */
    public SessionHolder(ViewModelContext context) {
        super(SessionProvider2.session());
    }
}
