package app.core

/**
 * Shapes that use the same corner size on all four corners.
 */
object ShapeDefaults {
    /**
     * A shape whose four corners all use a 50 percent corner size.
     */
    val Circle: CornerShape = cornerSizeOfPercent(50)
            .let { leafCornerSize ->
                CornerShape(
                    leafCornerSize,
                    leafCornerSize,
                    leafCornerSize,
                    leafCornerSize
                )
            }

    /**
     * Creates a shape whose four corners all have the size [radius].
     */
    fun roundedCorners(radius: Float): CornerShape {
        // One RoundedCornerSize instance is built and reused for all four corners, so every corner
        // gets the same radius.
        return RoundedCornerSize(radius)
            .let { corner ->
                CornerShape(
                    corner,
                    corner,
                    corner,
                    corner
                )
            }
    }
}
