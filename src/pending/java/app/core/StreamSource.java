package app.core;

import java.io.IOException;

public interface StreamSource {

    /**
     * Opening can fail with IOException.
     */
    Sink openStream() throws IOException;

    void release();

}
