/*
 * Wraps a Compose Composer so that updaters compare, hash and print by that composer. The
 * constructor is internal but published, so public inline code can call it.
 */
package app.core

import androidx.compose.runtime.Composer

class SkippableUpdater<T> @PublishedApi internal constructor(
    @PublishedApi @JvmField internal val composer: Composer,
) {
    override fun equals(other: Any?): Boolean =
        other is SkippableUpdater<*> &&
                composer == other.composer

    override fun hashCode(): Int = composer.hashCode()

    override fun toString(): String = "SkippableUpdater(composer=$composer)"
}
