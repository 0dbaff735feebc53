/*
 * A fun interface, so callers can pass a lambda taking CallResult.
 */
package app.core

fun interface ResultListener {
    fun onResult(result: CallResult)
}
