/*
 * Decodes images whose source is a ByteBuffer by wrapping it in a stream for ImageDownsampler.
 * handles accepts every ByteBuffer once the downsampler is non-null. decode passes the requested
 * width, height and options through, together with the default callbacks.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class ByteBufferImageDecoder implements DataDecoder {
    public final ImageDownsampler downsampler;

    public ByteBufferImageDecoder(ImageDownsampler downsamplerClass) {
        this.downsampler = downsamplerClass;
    }

    @Override
    public boolean handles(Object source, Options2 options) throws IOException {
        // The cast throws ClassCastException for any source that is not a ByteBuffer, so handles
        // never returns false.
        ByteBuffer buffer = (ByteBuffer) source;
        Objects.requireNonNull(this.downsampler);
        return true;
    }

    @Override
    public DecodedResource decode(Object source, int width, int height, Options2 options) throws IOException {
        ByteBuffer buffer = (ByteBuffer) source;
        // reading the static field makes sure the stream helper class is initialised
        AtomicReference bufferRef = ByteBufferStreams.BUFFER_REF;
        // The stream reads from the given buffer, and decode returns whatever the downsampler
        // produces from it.
        ByteBufferStreams.BufferInputStream stream = new ByteBufferStreams.BufferInputStream(buffer);
        return this.downsampler.decode(stream, width, height, options, ImageDownsampler.DEFAULT_CALLBACKS);
    }
}
