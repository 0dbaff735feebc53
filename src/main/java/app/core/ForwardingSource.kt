/*
 * An okio Source that hands every read, timeout and close call to a wrapped delegate, so
 * subclasses can override single calls.
 */
package app.core

import okio.Buffer
import okio.Source
import okio.Timeout

import java.io.IOException

public abstract class ForwardingSource(delegate: Source) : Source {
    @get:JvmName("delegate")
    public val delegate: Source

    /**
     * Second accessor returning the same delegate under a separate JVM getter name.
     */
    @get:JvmName("_deprecated_delegate")
    public final val _deprecated_delegate: Source
        get() = delegate

    init {
        this.delegate = delegate
    }

    @Throws(IOException::class)
    public override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    public override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    public override fun close() {
        delegate.close()
    }

    /**
     * Prints the subclass's simple name around the delegate, e.g. Foo(delegate text).
     */
    public override fun toString(): String {
        return (javaClass.getSimpleName() + "(" + delegate + ")")
    }
}
