/*
 * Runnable that carries a session, a stream and a stream index, and on run dispatches on type to
 * one of three static Session calls. The fields are typed Object and cast only inside run, so a
 * mismatched object fails there with ClassCastException.
 */
package app.core;

import com.opentok.android.Session;
import com.opentok.android.Stream;

/**
 * Dispatches a session/stream event selected by {@code type}.
 */
public final class SessionEventRunnable implements Runnable {
    public final int type;
    public final Object session;
    public final Object stream;
    public final int streamIndex;

    public SessionEventRunnable(Object session, Object stream, int streamIndex, int type) {
        this.type = type;
        this.session = session;
        this.stream = stream;
        this.streamIndex = streamIndex;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Session.w((Session) session, (Stream) stream, streamIndex);
                return;
            case 1:
                Session.D((Session) session, (Stream) stream, streamIndex);
                return;
            case 2:
                Session.f((Session) session, (Stream) stream, streamIndex);
                return;
            // For any other type, the session field holds a different callback object that
            // receives the index and the stream uncast.
            default:
                ((androidx.profileinstaller.b.b_2) session).a(streamIndex, stream);
                return;
        }

    }
}
