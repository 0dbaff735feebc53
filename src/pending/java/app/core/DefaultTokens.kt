/*
 * Holds shared animation defaults: packed thresholds for pixel offsets and sizes, a default Rect2
 * scale, and a weight table keyed by converter.
 */
package app.core

object DefaultTokens {
    /**
     * Both thresholds pack (1, 1) into a Long through the matching packing helper.
     */
    fun PixelOffset.Companion.visibilityThreshold(): Long = OffsetPacking.pack(1, 1)

    fun PixelSize.Companion.visibilityThreshold(): Long = SizePacking.pack(1, 1)

    val defaultScale: Rect2 =
        Rect2(
            0.5f,
            0.5f,
            0.5f,
            0.5f
        )

    /**
     * Integer-based converters weigh 1.0, float 0.01, dp-based 0.1, and the rect, size and offset
     * converters 0.5.
     */
    val defaultWeights: Map<TwoWayConverter<*, *>, Float> = mapOf(
        AnimationConverters.intConverter to 1.0f,
        AnimationConverters.intSizeConverter to 1.0f,
        AnimationConverters.intOffsetConverter to 1.0f,
        AnimationConverters.floatConverter to 0.01f,
        AnimationConverters.rectConverter to 0.5f,
        AnimationConverters.sizeConverter to 0.5f,
        AnimationConverters.offsetConverter to 0.5f,
        AnimationConverters.dpConverter to 0.1f,
        AnimationConverters.dpOffsetConverter to 0.1f
    )
}
