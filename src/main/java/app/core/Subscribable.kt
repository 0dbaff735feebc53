/*
 * A source that takes a subscription for a typed key of T.
 */
package app.core

interface Subscribable<T> {

    fun subscribe(t: TypedKey<T>)
}
