/*
 * Relays the outcome of an authorization step to the caller: with no AuthorizationException it
 * saves the session's auth state and hands the token to the callback's listener, otherwise it
 * passes the exception to the session's error handler and the listener hears nothing.
 */
package app.core;

import net.openid.appauth.AuthorizationException;

public final class AuthCompletionHandler implements net.openid.appauth.b.a {
    public final AuthSession session;
    public final AuthCallback callback;

    public AuthCompletionHandler(AuthSession session, AuthCallback callback) {
        super();
        this.session = session;
        this.callback = callback;
    }

    @Override // net.openid.appauth.b$a
    public final void a(String str, String token, AuthorizationException authorizationException) {
        AuthSession authentication = this.session;
        AuthCallback authCallback = this.callback;
        NullChecks.checkNotNullParameter(authentication, "");
        NullChecks.checkNotNullParameter(authCallback, "");
        if (authorizationException == null) {
            // State is saved before the listener is called.
            authentication.saveAuthState();
            NullChecks.checkNotNull(token);
            ((AuthCallbacks.Listener) authCallback).onSuccess(token);
        } else {
            authentication.errorHandler.handle(authorizationException);
        }
    }
}
