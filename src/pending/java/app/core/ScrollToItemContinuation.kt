/*
 * Builds a scroll block that sets the target index and offset, clears the cached key and layout
 * config, then asks for a remeasure.
 */
package app.core

internal fun scrollToItemContinuation(
    state: SliderFlags,
    index: Int,
    scrollOffset: Int
): suspend ListScrollScope.() -> Unit = {
    state.indexState.update(index, scrollOffset)
    state.indexState.cachedKey = null
    val layoutConfig = state.layoutConfigState.value
    layoutConfig?.reset()
    state.remeasurementHolder?.remeasure()
}
