package app.core

/**
 * Creates a [FilterState] for a [ScrollState] from the given [floatSource] and [predicate].
 */
class FilteredItemFactory(
    private val floatSource: Producer<Float>,
    private val predicate: (ScrollState) -> Boolean
) : Function1<ScrollState, FilterState> {

    /**
     * Builds a new FilterState on every call, sharing one source and predicate.
     */
    override fun invoke(it: ScrollState): FilterState {
        return FilterState(it, floatSource, predicate)
    }
}
