/*
 * Inline wrapper around a string; its toString returns the bare string.
 */
package app.core

@JvmInline
value class StringWrapper(val value: String) {
    override fun toString(): String {
        return value
    }
}
