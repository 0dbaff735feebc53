/*
 * Compose group that provides the theme's default text style to the wrapped content, or skips
 * itself when the recomposition flags show nothing changed.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda

class ThemedContent(
    val content: (Composer, Int) -> Unit,
    val changed: Int): Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p0: Composer, p1: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((p1 and 0xb xor 2) == 0 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            // The default style read from LocalTypography becomes the provided content style. The
            // body is wrapped in a composableLambda under a fixed key and carries the stored
            // changed flags.
            ProvideContentStyle(
                p0.consume(LocalTypography).defaultTextStyle,
                composableLambda(p0, -819891143, true, ThemedContentBody(content, changed)),
                p0,
                0x30
            )
        }
    }

}
