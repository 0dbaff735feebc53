/*
 * Wraps one list in a function that returns it on every call.
 */
package app.core

class ListProvider(val items: List<*>) : () -> List<*> { override fun invoke() = items }
