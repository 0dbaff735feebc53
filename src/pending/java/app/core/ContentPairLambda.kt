/*
 * Draws StackedContent with the stored top and bottom content and passes the stored change flags
 * with their lowest bit set.
 */
package app.core

import androidx.compose.runtime.Composer

class ContentPairLambda(
    val topContent: (Composer, Int) -> Unit,
    val bottomContent: (Composer, Int) -> Unit,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        StackedContent(topContent, bottomContent, p1, changed or 1)
    }
}
