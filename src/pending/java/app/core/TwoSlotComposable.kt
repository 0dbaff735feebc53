/*
 * Restart callback that reruns TwoSlotLayout with its stored content and footer slots, setting the
 * lowest bit of the saved changed flags and ignoring the passed int.
 */
package app.core

import androidx.compose.runtime.Composer

/**
 * Calls [TwoSlotComposables.TwoSlotLayout] again with the captured arguments.
 */
internal class TwoSlotComposable(
    private val content: (Composer, Int) -> Unit,
    private val footer: (Composer, Int) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        TwoSlotComposables.TwoSlotLayout(content, footer, composer, changed or 1)
    }
}
