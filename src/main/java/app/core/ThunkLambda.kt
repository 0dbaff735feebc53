/*
 * Wraps a block as a Function0 whose invoke simply runs it.
 */
package app.core

class ThunkLambda(private val block: () -> Unit) : Function0<Unit> {
	override fun invoke() = block()
}
