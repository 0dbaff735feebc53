/*
 * Adapts a Unit action into a function that runs it, then returns true.
 */
package app.core

class InvokeThenTrue(private val action : () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        return true
    }
}
