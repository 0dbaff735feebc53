/*
 * Compares the VISA flag of each item's cardType, passing b's flag before a's. Both items are cast
 * to ResultItem, which throws for any other type.
 */
package app.core

import java.util.Comparator

// Orders VISA cards before all others.
internal class VisaFirstComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val typeA = (a as ResultItem).cardType == CardType.VISA
        val typeB = (b as ResultItem).cardType == CardType.VISA
        return compareBoolean(typeB, typeA)
    }
}
