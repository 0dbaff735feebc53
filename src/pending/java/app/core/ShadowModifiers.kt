/*
 * Compose modifier extension that adds a graphics layer with shadow elevation, shape and clipping,
 * but only when elevation is positive or clipping is requested; otherwise the receiver comes back
 * unchanged.
 */
package app.core

object ShadowModifiers {
    fun Modifier.shadow(
        newSettings: Float,
        shape: Scheduler2,
        willBeBlocked: Boolean
    ): Modifier {
        var shadowElevation = this
        // With newSettings 0f and willBeBlocked false, no layer is added.
        if (newSettings.compareTo(0f) > 0 || willBeBlocked) {
            shadowElevation = shadowElevation.withInspectorInfo(
                inspectorInfo = ComposeDefaults.defaultInspectorInfo,
                modifier = Modifier.graphicsLayer { layer ->
                    layer.shadowElevation = layer.toPx(newSettings)
                    layer.shape = shape
                    layer.clip = willBeBlocked
                }
            )
        }
        return shadowElevation
    }
}
