/*
 * Wraps a Source so that each close and read is timed by the given AsyncTimeout, which timeout()
 * also returns to callers.
 */
package app.core

import okio.Buffer
import okio.Source
import okio.Timeout

import java.io.IOException

internal class AsyncTimeoutSource(private val asyncTimeout: AsyncTimeout, private val source: Source): Source {
    // Each call runs between enter() and exit(); a fired timeout is turned into an exception.
    override fun close() {
        val timeout: AsyncTimeout = asyncTimeout
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                // If the timer fired, the IOException becomes the cause of a timeout exception;
                // otherwise it is rethrown unchanged.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            // Throwables that are not IOExceptions also call exit() before propagating.
            timeout.exit()
            throw e
        }
        // Reached after a normal close. A timer that fired anyway still fails the call, with no
        // cause.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        val timeout: AsyncTimeout = asyncTimeout
        timeout.enter()
        val read = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
        return read
    }

    override fun timeout(): Timeout {
        return asyncTimeout
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
