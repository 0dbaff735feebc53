/*
 * Returns a fixed size without suspending. Equality and hashCode depend only on that size, so two
 * resolvers built from equal sizes compare equal and hash alike.
 */
package app.core

import coil.size.Size
import coil.size.SizeResolver

/** A [SizeResolver] that resolves to the provided [size]. */
internal class RealSizeResolver(private val size: Size) : SizeResolver {
    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is RealSizeResolver &&
            size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "RealSizeResolver(size=$size)"
    }
}
