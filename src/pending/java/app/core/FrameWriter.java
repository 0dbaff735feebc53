/*
 * Contract for writing a connection's frames to an output: the connection preface, stream headers,
 * data, resets, pings, window updates, settings-like flag arrays and go-away notices. It also
 * declares flush for pushing buffered bytes out. It extends Closeable, so whoever owns a writer
 * closes it, and with it the output, when the connection ends.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import okio.Buffer;

public interface FrameWriter extends Closeable {
    void J0(SparseFlagArray sparseFlagArray) throws IOException;

    void connectionPreface() throws IOException;

    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

    void flush() throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock) throws IOException;

    int maxDataLength();

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    void W(SparseFlagArray sparseFlagArray) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
}
