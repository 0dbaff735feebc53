/*
 * Tints a color for shadow elevation. For a positive level and a specified content color, it
 * overlays the resolved content color at an alpha that grows logarithmically with the level;
 * otherwise the color is returned unchanged.
 */
package app.core

import androidx.compose.runtime.Composable
import kotlin.math.ln

internal object ShadowAlphaEffect : AlphaEffect {
    @Composable
    override fun applyShadowAlpha(color: Long, shadowTonalResolutionLevel: Float): Long {
        val contentColor = LocalContentColor.current
        return if (shadowTonalResolutionLevel.compareTo(0f) > 0 && !contentColor.isUnspecified) {
            // For example, level 1 gives (ln 2 × 4.5 + 2) / 100 ≈ 0.051, and level 0 never reaches
            // this line.
            val alphaEffect = (ln(shadowTonalResolutionLevel + 1) * 4.5f + 2f) / 100f
            resolveContentColor(color).copy(alpha = alphaEffect).compositeOver(color)
        } else {
            color
        }
    }
}
