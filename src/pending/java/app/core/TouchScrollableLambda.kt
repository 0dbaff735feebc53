package app.core

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.launch

/**
 * Launches a scroll with the given value in the coroutine scope of the nested scroll dispatcher.
 */
class TouchScrollableLambda(
    private val nestedScrollDispatcherRef: MutableState<NestedScrollDispatcher>,
    private val defaultScrollableStateRef: ValueHolder<ScrollableState>
) : SuspendFun<Float> {

    override suspend fun invoke(delta: Float) {
        val nestedScrollScope = nestedScrollDispatcherRef.value.parentScopeProvider()

        // Throws IllegalStateException while the dispatcher provides no parent scope.
        checkNotNull(nestedScrollScope) {
            "in order to access nested coroutine scope you need to attach " +
                "dispatcher to the `Modifier.nestedScroll` first."
        }

        // Scrolling runs in a launched coroutine, so this returns before it completes.
        nestedScrollScope.launch { defaultScrollableStateRef.value.scrollBy(delta) }
    }
}
