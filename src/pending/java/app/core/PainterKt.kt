/*
 * Draws an AnimatedValue onto a Compose Canvas through a native layer. The canvas is sized from
 * the painter's bounds, and a matrix scales and aligns the content per contentScale and alignment.
 * Before each draw, the remembered PainterState is synced with the current flags and alpha. With
 * no painter, or with a duration of zero, only an empty Box carrying the modifier is emitted.
 */
package app.core

import android.graphics.Matrix
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

@Composable
fun AnimationCanvas(
    painter: AnimatedValue?,
    alpha: Float,
    modifier: Modifier = Modifier,
    autoMirror: Boolean = false,
    filterEnabled: Boolean = false,
    tintEnabled: Boolean = false,
    colorFilter: ColorFilterOptions? = null,
    alignment: Alignment = Alignment.e,
    contentScale: ContentScale = ContentScale.c,
) {
    // Remembered so the state, matrix and filter value survive recompositions; the draw block
    // mutates them rather than creating new ones on each draw.
    val painterState = remember { PainterState() }
    val transformMatrix = remember { Matrix() }
    val colorFilterState = remember { mutableStateOf<ColorFilterOptions?>(null) }

    if (painter != null && painter.duration() != 0.0f) {
        val canvasModifier = SizeModifiers2.size(
            modifier,
            painter.bounds.width() / DisplayDensity.scale(),
            painter.bounds.height() / DisplayDensity.scale()
        )
        Canvas(modifier = canvasModifier) {
            val nativeCanvas = drawContext.canvas
            val inputSize = AppHelper.toPackedSize(painter.bounds.width(), painter.bounds.height())
            val outputSize = IntSize(
                ListUtils2.roundToInt(this.size.width),
                ListUtils2.roundToInt(this.size.height)
            )
            // Example: a 100×50 input in a 200×200 canvas with a fit-style scale gives factors 2
            // and 2, so scaledSize is 200×100, and a centered alignment would yield an offset of
            // (0, 50).
            val scaleFactors = contentScale.computeScaleFactor(inputSize, this.size)
            val scaledWidth = (scaleFactors.scaleX * inputSize.width).toInt()
            val scaledHeight = (scaleFactors.scaleY * inputSize.height).toInt()
            val scaledSize = IntSize(scaledWidth, scaledHeight)
            val offset = alignment.align(scaledSize, outputSize, layoutDirection)
            // Reset first because the matrix is reused across draws; preTranslate followed by
            // preScale makes points scale first and then shift by the alignment offset.
            transformMatrix.reset()
            transformMatrix.preTranslate(offset.x.toFloat(), offset.y.toFloat())
            transformMatrix.preScale(scaleFactors.scaleX, scaleFactors.scaleY)
            painterState.setAnimatedValue(painter)
            if (colorFilter != colorFilterState.value) {
                // switching to or from a non-null value is not supported and fails
                if (colorFilterState.value != null) {
                    throw NullPointerException()
                }
                if (colorFilter != null) {
                    throw NullPointerException()
                }
                colorFilterState.value = colorFilter
            }
            // Only pushed to the layer when it changes; with a null layer, just the flag is
            // recorded.
            if (painterState.autoMirror != autoMirror) {
                painterState.autoMirror = autoMirror
                painterState.layer?.setAutoMirror(autoMirror)
            }
            painterState.filterEnabled = filterEnabled
            // A tint change needs a rebuilt layer, and the rebuild happens only when an animated
            // value is present.
            if (painterState.tintEnabled != tintEnabled) {
                painterState.tintEnabled = tintEnabled
                if (painterState.animatedValue != null) {
                    painterState.rebuildLayer()
                }
            }
            painterState.setAlpha(alpha)
            painterState.layer?.draw(nativeCanvas.nativeCanvas, transformMatrix, painterState.paintAlpha)
        }
    } else {
        Box(modifier = modifier)
    }
}
