package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a value to a stream.
 */
public interface StreamWriter {

   /**
    * Writes the value to the stream.
    *
    * @param stream The target {@link OutputStream}.
    * @return The result of the write.
    * @throws IOException if an error occurs during writing.
    */
    public int writeTo(OutputStream stream) throws IOException;
}
