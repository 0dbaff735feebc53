/*
 * Zero-argument function that returns null on every call.
 */
package app.core

object NullProvider : Function0<Any?> {
    override fun invoke(): kotlin.Nothing? {
        return null
    }
}
