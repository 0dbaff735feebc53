/*
 * Adapts an okio Buffer to java.io.OutputStream so that written bytes land in the buffer. flush
 * and close do nothing, which leaves the buffer and its bytes untouched.
 */
package app.core

import java.io.OutputStream
import okio.Buffer

class SinkOutputStream(val sink: Buffer) : OutputStream() {
    override fun write(b: Int) {
        sink.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, length: Int) {
        sink.write(data, offset, length)
    }

    override fun flush() {}

    override fun close() {}

    override fun toString() = "$sink.outputStream()"
}
