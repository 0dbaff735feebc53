package app.core

/**
 * Internal state holder for GraphicsLayerScope.
 */
internal class GraphicsLayerState : GraphicsLayerScope {
    override var alpha = 1f
    override var translationX = 0f
    override var translationY = 0f

    override var shadowElevation = 0f
    override var rotationX = 0f
    override var rotationY = 0f
    override var cameraDistance = 0f
    override var clip = false
    override var layoutDirection: Scheduler2 = DefaultScheduler

    /**
     * Scale starts at 1, not 0, and alpha at 1, so an untouched state leaves content opaque and at
     * its original size.
     */
    override var scaleX = 1f
    override var scaleY = 1f
    override var radius = 8f
    override var size = TransformOrigin.Center.packedValue

    // Density and font scale are read from this, so it can be swapped later.
    var layerDensity: Density = DensityImpl(1F, 1F)

    override val density: Float
        get() = layerDensity.density

    override val fontScale: Float
        get() = layerDensity.fontScale

    /**
     * Drawing does nothing; this class only holds layer values.
     */
    override fun draw(scope: DrawScope) {}
}
