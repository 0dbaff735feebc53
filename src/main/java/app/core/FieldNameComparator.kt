/*
 * Orders reflection Field objects by name; any element that is not a Field makes the cast throw
 * ClassCastException.
 */
package app.core

import java.lang.reflect.Field
import java.util.Comparator

internal class FieldNameComparator<T> : Comparator<T> {
    override fun compare(
        lhs: T,
        rhs: T,
    ): Int =
        compareValues((lhs as Field).name, (rhs as Field).name)

}
