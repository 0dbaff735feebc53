/*
 * Wraps an integer mode with equality and hash code both based on that integer; toString names 0
 * Polite, 1 Assertive, and any other value Unknown.
 */
package app.core

class LiveRegionMode(val value: Int) {

    override fun equals(other: Any?): Boolean {
        return other is LiveRegionMode && value == other.value
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return when {
            areEqual(value, 0) -> "Polite"
            areEqual(value, 1) -> "Assertive"
            else -> "Unknown"
        }
    }

    companion object {
        fun areEqual(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}
