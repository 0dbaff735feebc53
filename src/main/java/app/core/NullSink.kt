/*
 * Okio sink that discards written data by skipping those bytes in the source buffer.
 */
package app.core

import okio.Buffer
import okio.Sink
import okio.Timeout

class NullSink : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
    }
}
