/*
 * Wraps an integer stroke cap code. Equality and hashing use the raw value, and toString maps 0, 1
 * and 2 to Butt, Round and Square.
 */
package app.core

class StrokeCap(val value: Int) {
    companion object {
        fun matches(lhs: Int, rhs: Int): Boolean {
            return lhs == rhs
        }

        fun toName(name: Int): String {
            // Any other code, such as 5, prints as Unknown but still compares and hashes by its
            // number.
            return when {
                matches(name, 0) -> "Butt"
                matches(name, 1) -> "Round"
                matches(name, 2) -> "Square"
                else -> "Unknown"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is StrokeCap && matches(value, other.value)
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return toName(value)
    }
}
