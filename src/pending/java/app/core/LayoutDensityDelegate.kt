package app.core

class LayoutDensityDelegate : Density {
    var densityScope: DensityScope = DefaultDensityScope
    /**
     * Read through densityScope on every access, so assigning a new scope takes effect
     * immediately.
     */
    override val density: Float
        get() = densityScope.density.density
    override val fontScale: Float
        get() = densityScope.density.fontScale

    /**
     * The current size.
     */
    fun getSize() = densityScope.getMaxSize()

    /**
     * The direction of the layout.
     */
    fun getLayoutDirection() = densityScope.layoutDirection

    var layer: ClickListenerHolder? = null

    /**
     * Creates a holder for [block] and keeps it in [layer].
     */
    fun createLayer(block: (RenderScope) -> Unit): ClickListenerHolder {
        // Replaces any earlier layer, so only the latest one is kept.
        val layer = ClickListenerHolder(block)
        this.layer = layer
        return layer
    }
}
