package app.core

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

/**
 * 기본 스크롤 가능 상태 클래스
 *
 * 스크롤 동작에 대한 기본 구현을 제공합니다.
 *
 * @property scrollDelta 스크롤 델타를 받아 처리한 양을 돌려주는 함수입니다.
 */

class DefaultScrollableState(
    internal val scrollDelta: (Float) -> Float
) : ScrollableState {
    /**
     * 스크롤 스코프 구현
     */
    val scrollScope: ScrollScope = object : ScrollScope {
        // Returns the part of delta that scrollDelta consumed.
        override fun scrollBy(delta: Float) = scrollDelta(delta)
    }

    /**
     * 스크롤 동기화를 위한 MutatorMutex
     */
    val mutatorMutex = MutatorMutex()

    internal val scrollingState = mutableStateOf(false)

    override val isScrollInProgress: Boolean
        get() = scrollingState.value

    /**
     * Bypasses mutatorMutex and leaves isScrollInProgress unchanged; the delta goes straight to
     * scrollDelta.
     */
    override fun dispatchRawDelta(delta: Float): Float {
        return scrollDelta(delta)
    }

    /**
     * Under mutatorMutex, a new scroll of equal or higher priority cancels the one running.
     */
    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        coroutineScope {
            mutatorMutex.mutateWith(scrollScope, scrollPriority) {
                var scrollState = ScrollBlock(this@DefaultScrollableState, block)
                scrollState.invoke(this)
            }
        }
    }
}
