/*
 * Singleton function object that returns a new DefaultValue on every call.
 */
package app.core

object DefaultProvider : () -> DefaultValue {
    override fun invoke() = DefaultValue()
}
