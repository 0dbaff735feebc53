/*
 * A shared no-argument action whose invoke does nothing and returns Unit.
 */
package app.core

object EmptyAction : NoArgAction<Unit> {
    override fun invoke() = Unit
}
