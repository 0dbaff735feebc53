package app.core

import androidx.compose.foundation.gestures.ScrollScope

/**
 * 스크롤 작업 처리를 위한 클래스
 */
internal class ScrollBlock(
    val scrollableState: DefaultScrollableState,
    val scrollBlock: suspend ScrollScope.() -> Unit
) {
    /**
     * isScrollInProgress reads true from here until the block ends, including while it suspends.
     */
    suspend operator fun invoke(scope: ScrollScope) {
        scrollableState.scrollingState.value = true
        // 블록이 예외로 끝나도 스크롤 상태를 되돌린다
        try {
            scope.scrollBlock()
        } finally {
            scrollableState.scrollingState.value = false
        }
    }
}
