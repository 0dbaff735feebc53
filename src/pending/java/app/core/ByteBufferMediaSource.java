/*
 * Serves media bytes from memory to the platform media APIs by reading slices of one ByteBuffer at
 * the requested offsets.
 */
package app.core;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * MediaDataSource that wraps a byte buffer.
 */
public class ByteBufferMediaSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaSource(MediaLoader.LoadRequest callback, ByteBuffer buffer) {
        super();
        this.buffer = buffer;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public int readAt(long position, byte[] destinationBuffer, int offset, int size) {
        // Reading at or past the limit returns -1 to signal the end of data.
        if (position >= buffer.limit()) {
            return -1;
        }

        ((Buffer) buffer).position((int) position);
        // Copies at most what is left past the position; with limit 100, position 90 and size 32,
        // it copies 10 bytes. The buffer's own position moves, so all reads share that state.
        int remaining = Math.min(size, buffer.remaining());
        buffer.get(destinationBuffer, offset, remaining);
        return remaining;
    }

    @Override
    public void close() { }
}
