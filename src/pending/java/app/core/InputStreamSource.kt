/*
 * Adapts a java.io.InputStream to the mf6 source type. Each read calls the timeout's f first, then
 * reads from the stream straight into a segment obtained from the q50 sink and adds the count to
 * the sink's size. An AssertionError that gk5.f accepts is rethrown as an IOException, and any
 * other one is rethrown as it is.
 */
package app.core

import java.io.IOException
import java.io.InputStream
import app.core.d36
import app.core.e36
import app.core.gk5
import app.core.mf6
import app.core.q50
import app.core.qz6

class InputStreamSource(
    private val input: InputStream,
    private val timeout: qz6
) : mf6 {
    override fun read(sink: q50, byteCount: Long): Long {
        // A zero count returns before the negative check, without touching the timeout or the
        // stream.
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }

        try {
            timeout.f()
            return sink.j0(1).readFromSource(sink, byteCount)
        } catch (e: AssertionError) {
            if (gk5.f(e)) throw IOException(e)
            throw e
        }
    }

    private inline fun d36.readFromSource(sink: q50, byteCount: Long): Long {
        // Reads no more than the room left before 8192 in the segment: with c at 8000 and
        // byteCount 1000, only 192 bytes are requested.
        val toRead = minOf(byteCount, 8192L - c).toInt()
        val bytesRead = input.read(a, c, toRead)

        return when {
            bytesRead == -1 -> {
                // Nothing was written into the segment, so hand it back to the pool.
                if (b == c) {
                    sink.a = a()
                    e36.b(this@readFromSource)
                }
                -1
            }
            else -> {
                // c moves past the new bytes and the sink's size grows by the same amount, keeping
                // the two in step.
                c += bytesRead
                sink.b += bytesRead.toLong()
                bytesRead.toLong()
            }
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
