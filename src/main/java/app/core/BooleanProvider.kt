/*
 * Wraps a fixed Boolean as a zero-argument function that returns it on every call.
 */
package app.core

class BooleanProvider(private val value: Boolean) : Function0<Boolean> {


    override fun invoke(): Boolean {
        return value
    }
}
