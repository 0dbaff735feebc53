/*
 * Output target that accepts streams, payloads or single bytes, with flush and finish calls.
 */
package app.core;

import java.io.InputStream;

public interface ByteSink {
    boolean isOpen();

    void write(InputStream inputStream);

    void write(Payload payload);

    void writeByte(int value);

    void finish();

    void flush();
}
