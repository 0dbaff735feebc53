package app.core

/**
 * Packed 64-bit color whose low 6 bits index the color space. Space 0 stores 8-bit ARGB in the top
 * 32 bits. For example, a red byte of 0x80 reads as 128/255 ≈ 0.502.
 */
@JvmInline
value class Color(val value: ULong) {

    /**
     * Returns the color space in which this color is defined.
     */
    inline val colorSpace: ColorSpace
        get() = ColorSpaces.ColorSpacesArray[(value and 0x3fUL).toInt()]

    /**
     * The red component of the color.
     */
    inline val red: Float
        get() = if ((value and 0x3fUL) == 0UL) {
            ((value shr 48) and 0xffUL).toFloat() / 255.0f
        } else {
            // Other spaces store red, green and blue as 16-bit half floats at bits 48, 32 and 16,
            // and alpha as 10 bits at bit 6 scaled by 1023.
            HalfFloat(((value shr 48) and 0xffffUL).toShort()).toFloat()
        }

    /**
     * The green component of the color.
     */
    inline val green: Float
        get() = if ((value and 0x3fUL) == 0UL) {
            ((value shr 40) and 0xffUL).toFloat() / 255.0f
        } else {
            HalfFloat(((value shr 32) and 0xffffUL).toShort()).toFloat()
        }

    /**
     * The blue component of the color.
     */
    inline val blue: Float
        get() = if ((value and 0x3fUL) == 0UL) {
            ((value shr 32) and 0xffUL).toFloat() / 255.0f
        } else {
            HalfFloat(((value shr 16) and 0xffffUL).toShort()).toFloat()
        }

    /**
     * The alpha component of the color, in the \[0..1\] range
     */
    inline val alpha: Float
        get() = if ((value and 0x3fUL) == 0UL) {
            ((value shr 56) and 0xffUL).toFloat() / 255.0f
        } else {
            ((value shr 6) and 0x3ffUL).toFloat() / 1023.0f
        }

    /**
     * Returns a copy of this color, optionally overriding some of its components.
     */
    inline fun copy(
        alpha: Float = this.alpha,
        red: Float = this.red,
        green: Float = this.green,
        blue: Float = this.blue
    ): Color = Color(red, green, blue, alpha, this.colorSpace)

    /**
     * Returns this same value when the spaces already match, and skips the transform.
     */
    fun convertTo(colorSpace: ColorSpace): Color {
        if (colorSpace == this.colorSpace) return this
        val transform = this.colorSpace.connect(colorSpace)
        val color = getComponents()
        transform.apply(color)
        return Color(color[0], color[1], color[2], color[3], colorSpace)
    }

    override fun toString() =
        "Color(${red}, ${green}, ${blue}, ${alpha}, ${colorSpace.name})"

    /**
     * Companion object for [Color] which provides common color constants.
     */
    companion object {
        val Black = Color(0xFF000000)
        val Transparent = Color(0x00000000)
        val White = Color(0xFFFFFFFF)
        val Red = Color(0xFFFF0000)
        val Blue = Color(0xFF0000FF)
        val Unspecified = Color(0f, 0f, 0f, 0f, ColorSpaces.Unspecified)
    }
}
