/*
 * Wraps a NestedScrollDispatcher and a ConnectionSpec as a SizedLayoutSource and writes the given
 * scope into the dispatcher during construction. sizeSpec returns the spec, and constraintSet
 * returns the dispatcher.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class ComposedModifier2(
    val owner: NestedScrollDispatcher,
    val outer: ConnectionSpec,
    val scope: CoroutineScope,
) : SizedLayoutSource {

    init {
        // Hand the coroutine scope over to the dispatcher.
        owner.scope = scope
    }

    override fun then(other: Modifier): Modifier = super.then(other)

    val inner = outer
    override val sizeSpec: ConnectionSpec
        get() = inner
    override val constraintSet: NestedScrollDispatcher
        get() = owner
}
