package app.core

import okio.Buffer
import okio.Sink
import okio.Timeout

/** A [Sink] which forwards calls to another sink. Useful for subclassing. */
abstract class DelegatingSink(
    @get:JvmName("delegate") val delegate: Sink
) : Sink {
    /**
     * Every call goes straight to the delegate, so subclasses override only the methods whose
     * behaviour changes.
     */
    override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)
    override fun flush() = delegate.flush()
    override fun timeout(): Timeout = delegate.timeout()
    override fun close() = delegate.close()
    override fun toString() = "${javaClass.simpleName}($delegate)"
}
