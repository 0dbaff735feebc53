/*
 * Generic KeyedBase with type parameter T that redeclares hashCode in its contract.
 */
package app.core

interface KeyedValue<T> : KeyedBase {
    override fun hashCode(): Int
}
