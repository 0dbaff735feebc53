/*
 * Holds mutable drawing objects: an optional bitmap, canvas and density, a Long defaulting to
 * zero, and one CanvasDrawScope created per instance.
 */
package app.core

import androidx.compose.ui.graphics.Canvas as Canvas2
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope as CanvasDrawScopeImpl
import androidx.compose.ui.unit.Density

class SessionState2 {
    var userProfile: ImageBitmap? = null
    var cacheStore: Canvas2? = null
    var networkClient: Density? = null
    var lastUpdateTime: Long = 0L
    val pendingRequests = CanvasDrawScopeImpl()
}
