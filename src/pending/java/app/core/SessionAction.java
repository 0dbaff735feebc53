/*
 * Binds a Session, a Stream and an action code into a Runnable; run passes the session and stream
 * to one of two static Session methods, n for code 0 and a for any other code.
 */
package app.core;

import com.opentok.android.Session;
import com.opentok.android.Stream;

public final class SessionAction implements Runnable {
    public final int action;
    public final Session session;
    public final Stream stream;

    public SessionAction(final Session owner, final Stream stream, final int type) {
        this.action = type;
        this.session = owner;
        this.stream = stream;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default:
                Session.a(this.session, this.stream);
                break;
            case 0:
                Session.n(this.session, this.stream);
                break;
        }
    }
}
