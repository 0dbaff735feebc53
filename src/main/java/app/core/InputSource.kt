/*
 * Wraps an integer input code as a value type: equality and hashing go by the code alone, and
 * toString names code 1 Touch, 2 Keyboard and anything else Error.
 */
package app.core

class InputSource(val value: Int) {
    override fun equals(other: Any?): Boolean {
        return other is InputSource && value == other.value
    }

    override fun toString(): String {
        return when {
            isSame(value, 1) -> "Touch"
            isSame(value, 2) -> "Keyboard"
            else -> "Error"
        }
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object {
        fun isSame(a: Int, b: Int): Boolean {
            return a == b
        }
    }
}
