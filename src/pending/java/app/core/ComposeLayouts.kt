/*
 * Draws a callout container anchored at its top middle. The container holds either content
 * supplied by the caller or a default arrow-shaped divider sized from baseSize.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposeLayouts {
    /**
     * With 25, scaledSize comes to 50 / 2.414, about 20.71.
     */
    val baseSize = 25f

    // Width derived from the base height as 2 * baseSize / (1 + √2).
    val scaledSize = baseSize * 2f / (1f + kotlin.math.sqrt(2f))

    @Composable
    fun overlay(
        color: Long,
        modifier: Modifier,
        lineComposable: (@Composable () -> Unit)?,
    ) {
        Callout.Container(color, CalloutAnchor.TopMiddle) {
            if (lineComposable == null) {
                divider(modifier)
            } else {
                lineComposable()
            }
        }
    }

    @Composable
    fun divider(modifier: Modifier) {
        val baseModifier =
            modifier
                .sized(scaledSize, baseSize)
                .withShape(null, CalloutShapes.arrow, 1)

        ModifierLayoutKt.ModifierLayout(baseModifier)
    }
}
