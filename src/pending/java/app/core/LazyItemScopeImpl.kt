/*
 * A data-class item scope built from density and constraints; init converts max width and height
 * to dp, then discards both results.
 */
package app.core

internal data class LazyItemScopeImpl(private val density: Density, private val constraints: Constraints) :
    LazyItemScope {
    init {
        with(density) { constraints.maxWidth.toDp() }
        with(density) { constraints.maxHeight.toDp() }
    }
}
