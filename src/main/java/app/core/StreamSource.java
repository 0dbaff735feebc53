/*
 * Opens an okio Sink, which may fail with IOException, paired with a release call.
 */
package app.core;

import okio.Sink;

import java.io.IOException;

public interface StreamSource {

    Sink openStream() throws IOException;

    void release();

}
