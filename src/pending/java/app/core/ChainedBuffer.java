/*
 * Joins a queue of od5 segments into one readable sequence and keeps the count of unread bytes in
 * totalLength. The read methods go through readWith, which hands each head segment to a Reader
 * strategy and drops the head once its e() count reaches zero. A splits off a prefix as its own
 * od5, nesting a new ChainedBuffer when the prefix spans several segments. k0 sets a mark, and
 * while it holds, consumed segments are parked in recycledQueue instead of closed, so reset can
 * rewind them and put them back in front.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;
import java.util.Deque;

public class ChainedBuffer extends y0 {
    /**
     * Returns the byte itself as the result index; readUnsignedByte asks for a length of 1, so
     * that value becomes its return.
     */
    public static final SimpleReader<Void> unsignedByteReader = new SimpleReader<Void>() {
        @Override public int read(od5 buffer, int length, Void target, int index) {
            return buffer.readUnsignedByte();
        }
    };

    public static final SimpleReader<Void> skipReader = new SimpleReader<Void>() {
        @Override
        public int read(od5 buffer, int length, Void target, int index) {
            buffer.skipBytes(length);
            return 0;
        }
    };

    /**
     * Returns index + length so the next segment continues where this one stopped: for 10 bytes
     * with a 4-byte head, the first call writes slots 0 to 3 and returns 4, and the second call
     * starts at 4.
     */
    public static final SimpleReader<byte[]> bytesReader = new SimpleReader<byte[]>() {
        @Override
        public int read(od5 buffer, int length, byte[] output, int index) {
            buffer.d0(output, index, length);
            return index + length;
        }
    };

    public static final SimpleReader<ByteBuffer> bufferReader = new SimpleReader<ByteBuffer>() {
        @Override
        public int read(od5 buffer, int length, ByteBuffer output, int index) {
            int limit = output.limit();
            // Narrows the limit temporarily so the head fills only its share of the target, then
            // restores the caller's limit; the ByteBuffer tracks its own position, so the index is
            // unused.
            output.limit(output.position() + length);
            buffer.M0(output);
            output.limit(limit);
            return 0;
        }
    };

    /**
     * A plain Reader rather than a SimpleReader because writing can throw IOException; A0 calls
     * readWith directly so the exception reaches its caller unwrapped.
     */
    public static final Reader<OutputStream> streamWriter = new Reader<OutputStream>() {
        @Override
        public int read(od5 buffer, int length, OutputStream target, int index) throws IOException {
            buffer.A0(target, length);
            return 0;
        }
    };

    public final Deque<od5> segments;
    /**
     * Created on the first k0; it holds the segments consumed since the mark, in the order they
     * were consumed.
     */
    public Deque<od5> recycledQueue;
    public int totalLength;
    public boolean markSet;

    public ChainedBuffer() {
        segments = new ArrayDeque<>();
    }

    public ChainedBuffer(int capacity) {
        segments = new ArrayDeque<>(capacity);
    }

    @Override
    public od5 A(int byteCount) {
        // An empty request returns pd5.a, and a request larger than totalLength throws before any
        // state changes.
        if (byteCount <= 0) {
            return pd5.a;
        }
        if (e() < byteCount) {
            throw new IndexOutOfBoundsException();
        }

        // Subtracted once up front because the pieces taken below leave segments without passing
        // through readWith. For example, A(4) on segments of 3 and 5 bytes takes the whole first
        // segment, then head.A(1) from the second, and joins both in a new ChainedBuffer.
        totalLength -= byteCount;

        od5 result = null;
        ChainedBuffer result_new = null;
        do {
            od5 head = segments.peek();
            int bytesBuffered = head.e();

            int result_local_count;
            od5 result_local;
            if (bytesBuffered > byteCount) {
                result_local = head.A(byteCount);
                result_local_count = 0;
            }
            else {
                // With a mark set, the head is not handed out; its bytes are split off and the
                // emptied head goes through removeFirstSegment, which parks it for reset.
                if (markSet) {
                    result_local = head.A(bytesBuffered);
                    removeFirstSegment();
                }
                else {
                    result_local = segments.poll();
                }
                result_local_count = byteCount - bytesBuffered;
            }

            if (result == null) {
                result = result_local;
            }
            else {
                if (result_new == null) {
                    // Capacity is segments.size() + 2, capped at 16, when more bytes remain after
                    // this piece; otherwise 2, for the first piece and this one.
                    result_new = new ChainedBuffer(result_local_count != 0 ? Math.min(segments.size() + 2, 16) : 2);
                    result_new.append(result);

                    result = result_new;
                }
                result_new.append(result_local);
            }

            byteCount = result_local_count;
        }
        while (byteCount > 0);

        return result;
    }

    @Override
    public void A0(OutputStream output, int byteCount) throws IOException {
        readWith(streamWriter, byteCount, output, 0);
    }

    @Override
    public void M0(ByteBuffer target) {
        readSafely(bufferReader, target.remaining(), target, 0);
    }

    @Override
    public void d0(byte[] output, int index, int length) {
        readSafely(bytesReader, length, output, index);
    }

    @Override
    public void skipBytes(int byteCount) {
        readSafely(skipReader, byteCount, null, 0);
    }

    @Override
    public int readUnsignedByte() {
        return readSafely(unsignedByteReader, 1, null, 0);
    }

    @Override
    public int e() {
        return totalLength;
    }

    public void append(od5 buffer) {
        // Checked before adding: when a mark was set on an empty buffer, the first appended
        // segment becomes the head and must receive k0 so reset can rewind it.
        boolean markSetOnHead = markSet && segments.isEmpty();
        // A ChainedBuffer's segments are moved across and its length is zeroed before it is
        // closed, so its close only reaches its own parked segments.
        if (buffer instanceof ChainedBuffer) {
            ChainedBuffer chainedBuffer = (ChainedBuffer)buffer;

            while (!chainedBuffer.segments.isEmpty()) {
                od5 segment = chainedBuffer.segments.remove();
                segments.add(segment);
            }

            totalLength += chainedBuffer.totalLength;
            chainedBuffer.totalLength = 0;

            chainedBuffer.close();
        }
        else {
            segments.add(buffer);
            totalLength += buffer.e();
        }

        if (markSetOnHead) {
            segments.peek().k0();
        }
    }

    @Override
    public void close() {
        while (!segments.isEmpty()) {
            segments.remove().close();
        }
        if (recycledQueue != null) {
            while (!recycledQueue.isEmpty()) {
                recycledQueue.remove().close();
            }
        }
    }

    @Override
    public void k0() {
        if (recycledQueue == null) {
            // Segments parked under an earlier mark can no longer be restored, so they are closed
            // before the new mark starts.
            recycledQueue = new ArrayDeque<>(Math.min(segments.size(), 16));
        }

        // Close segments kept from an earlier mark
        while (!recycledQueue.isEmpty()) {
            recycledQueue.remove().close();
        }

        markSet = true;

        od5 head = segments.peek();
        if (head != null) {
            head.k0();
        }
    }

    @Override
    public void reset() {
        if (!markSet) {
            // Calling reset before any k0 throws.
            throw new InvalidMarkException();
        }

        // Rewind the head segment and correct the length by what it restored
        od5 head = segments.peek();
        if (head != null) {
            int existingFromHead = head.e();
            head.reset();
            // Adds back the bytes the head regained by rewinding.
            totalLength += head.e() - existingFromHead;
        }

        // Move the segments consumed since the mark back to the front
        for (;;) {
            // pollLast with addFirst restores the original order: if A then B were consumed, B
            // goes in front first and then A, giving A, B, head.
            od5 segment = recycledQueue.pollLast();
            if (segment == null) {
                break;
            }

            segment.reset();
            segments.addFirst(segment);
            totalLength += segment.e();
        }
    }

    @Override
    public boolean markSupported() {
        // An empty buffer reports true.
        for (od5 segment : segments) {
            if (!segment.markSupported()) {
                return false;
            }
        }
        return true;
    }

    // MARK: - Recycling

    public final void removeFirstSegment() {
        // Without a mark, a finished segment is closed at once.
        if (markSet) {
            // Keep the consumed segment so reset() can restore it, and mark the new head.
            recycledQueue.add(segments.remove());

            od5 head = segments.peek();
            if (head != null) {
                head.k0();
            }
        }
        else {
            segments.remove().close();
        }
    }

    // MARK - Reading

    public interface Reader<T> {
        int read(od5 buffer, int length, T target, int index) throws IOException;
    }

    public interface SimpleReader<T> extends Reader<T> {}

    public final <T>int readWith(Reader<T> reader, int byteCount, T target, int startingIndex) throws IOException {
        // Checked first so a read never stops partway for lack of data.
        if (totalLength < byteCount) {
            throw new IndexOutOfBoundsException();
        }

        // Drops an empty head left behind by an earlier read or by A before reading.
        if (!segments.isEmpty() && segments.peek().e() == 0) {
            removeFirstSegment();
        }

        int targetIndex = startingIndex;

        int bytesLeft = byteCount;
        while (bytesLeft > 0) {
            if (segments.isEmpty()) {
                break;
            }

            od5 head = segments.peek();
            int bytesToRead = Math.min(bytesLeft, head.e());

            targetIndex = reader.read(head, bytesToRead, target, targetIndex);
            bytesLeft -= bytesToRead;
            totalLength -= bytesToRead;

            if (segments.peek().e() == 0) {
                removeFirstSegment();
            }
        }

        if (bytesLeft > 0) {
            throw new AssertionError("Failed executing read operation");
        }

        // The index from the last segment read, such as the next free slot for bytesReader.
        return targetIndex;
    }

    /**
     * For readers that do not throw IOException; wrapping in AssertionError lets the interface
     * read methods omit throws.
     */
    public final <T>int readSafely(SimpleReader<T> reader, int byteCount, T target, int startingIndex) {
        try {
            return readWith(reader, byteCount, target, startingIndex);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
