package app.core

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A sink that forwards writes to its delegate, but stops doing any work once an [IOException] has
 * been thrown and reports the first such exception via [onError] rather than throwing it.
 */
class FaultTolerantSink(delegate: Sink, val onError: (IOException) -> Unit) : ForwardingSink(delegate) {
    /**
     * Set on the first IOException from write, close or flush; after that every call here does
     * nothing.
     */
    var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (closed) {
            // The bytes are still consumed from source, so the caller sees the write as complete.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // Set before onError, so a write, flush or close made from inside the callback returns
            // early.
            closed = true
            onError(e)
        }
    }

    override fun close() {
        if (closed) return
        try {
            super.close()
        } catch (e: IOException) {
            closed = true
            onError(e)
        }
    }

    override fun flush() {
        if (closed) return
        try {
            delegate.flush()
        } catch (e: IOException) {
            closed = true
            onError(e)
        }
    }
}
