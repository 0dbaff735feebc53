/*
 * A selection value with no fields: all instances are equal, hash to zero and print the same
 * string.
 */
package app.core

class Selection {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Selection) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "Selection(start=null, end=null, handlesCrossed=false)"
}
