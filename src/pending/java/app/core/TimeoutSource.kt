/*
 * Wraps a byte source so every successful read also feeds a cache sink, finishing the cache at end
 * of stream and cancelling through the closer when a read fails or close cannot drain. The closed
 * flag keeps these actions one-shot and mutually exclusive.
 */
package app.core

import okio.Buffer
import okio.Source
import okio.Timeout

import java.io.IOException
import java.util.concurrent.TimeUnit

/** Copies every byte read from [upstream] into [cache]; a failed read aborts through [closer]. */
class TimeoutSource(
    private val upstream: ByteSource2,
    private val closer: Closer,
    private val cache: ByteSink2) : Source {
    private var closed = false

    @Throws(IOException::class)
    override fun close() {
        // Cancelling happens only if the stream was not already finished and drain reports false
        // within 100 ms; upstream is closed either way.
        if (!closed && !drain(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true
            closer.cancel()
        }
        upstream.close()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = try {
            upstream.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                closer.cancel()
            }
            throw e
        }
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                cache.close()
            }
            return -1L
        }
        // New bytes sit at the end of sink: with 50 bytes already buffered and 20 read, size is
        // 70, so copying starts at offset 50.
        sink.copyTo(cache.buffer, sink.size - bytesRead, bytesRead)
        cache.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout = upstream.timeout()
}
