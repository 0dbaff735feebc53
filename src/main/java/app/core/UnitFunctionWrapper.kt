/*
 * Wraps a no-argument action as a function object that simply runs it.
 */
package app.core

class UnitFunctionWrapper(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
