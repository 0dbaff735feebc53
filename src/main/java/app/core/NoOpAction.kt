/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.core

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
