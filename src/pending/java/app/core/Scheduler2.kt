package app.core

interface Scheduler2 {
    /**
     * Builds a ComputedShape from a value, a direction and a density.
     */
    fun create(
        incomingValue: Long,
        incomingVelocity: LayoutDirection2,
        initializationContext: DisplayDensity
    ): ComputedShape
}
