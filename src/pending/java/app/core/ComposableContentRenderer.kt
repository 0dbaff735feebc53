/*
 * Calls the screen's showHeader with the stored changed value, low bit set (4 becomes 5), ignoring
 * the passed Int.
 */
package app.core

import androidx.compose.runtime.Composer

class ComposableContentRenderer(
    private val fragment: Co2SavingsScreen,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        fragment.showHeader(composer, changed or 1)
    }
}
