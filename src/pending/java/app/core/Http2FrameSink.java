/*
 * Declares the writer side of an HTTP/2 connection: one method per outgoing frame type, plus
 * flush, the connection preface and a maximum frame size. It is closed through Closeable.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import okio.Buffer;

public interface Http2FrameSink extends Closeable
{

    public abstract void applySettings(Settings2 peersettings)
            throws IOException;

    public abstract void windowUpdate(int i, long l)
            throws IOException;

    public abstract void ackSettings(Settings2 peersettings)
            throws IOException;

    /**
     * An HTTP/2 PING carries eight opaque bytes, which the two int arguments fill.
     */
    public abstract void ping(boolean flag, int i, int j)
            throws IOException;

    public abstract void flush()
            throws IOException;

    public abstract void connectionPreface()
            throws IOException;

    public abstract void data(boolean flag, int i, Buffer source, int j)
            throws IOException;

    public abstract void rstStream(int i, Http2ErrorCode errorCode)
            throws IOException;

    public abstract int maxFrameSize();

    public abstract void headers(boolean flag, boolean flag1, int i, int j, List<HeaderEntry> list)
            throws IOException;

    /**
     * An HTTP/2 GOAWAY carries a last stream id, an error code and optional debug bytes.
     */
    public abstract void goAway(int i, Http2ErrorCode errorCode, byte debugData[])
            throws IOException;
}
