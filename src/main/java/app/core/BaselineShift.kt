/*
 * Wraps one float multiplier as a value type whose equality and hash depend only on that
 * multiplier.
 */
package app.core

class BaselineShift(val multiplier: Float) {
    override fun equals(other: Any?): Boolean = other is BaselineShift && multiplier == other.multiplier

    override fun hashCode(): Int = multiplier.hashCode()

    override fun toString(): String = "BaselineShift(multiplier=$multiplier)"
}
