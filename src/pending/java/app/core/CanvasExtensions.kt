/*
 * Holds one shared empty Android Canvas and unwraps a Compose Canvas to its Android canvas by
 * casting it to AndroidCanvas.
 */
package app.core

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas

object CanvasExtensions {

    val emptyCanvas = Canvas()

    fun asCanvas(canvas: androidx.compose.ui.graphics.Canvas): Canvas {
        val androidCanvas = canvas as AndroidCanvas
        return androidCanvas.internalCanvas
    }
}
