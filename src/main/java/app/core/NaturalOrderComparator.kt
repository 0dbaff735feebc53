/*
 * Orders values by their own compareTo, reversing through the standard reverseOrder.
 */
package app.core

object NaturalOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = reverseOrder()
}
