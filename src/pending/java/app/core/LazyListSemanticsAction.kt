/*
 * Scrolls the state's scrollable list to the given item index at offset 0.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class LazyListSemanticsAction(val state: SliderFlags, val index: Int) {

  suspend fun invoke(scope: CoroutineScope) {
    state.scrollableState.scroll(block = ScrollToItemContinuation(state, index, 0, null))
  }
}
