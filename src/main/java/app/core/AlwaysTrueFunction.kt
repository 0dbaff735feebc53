/*
 * Shared function object that returns true for any argument, ignoring the input.
 */
package app.core

object AlwaysTrueFunction : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return true
    }
}
