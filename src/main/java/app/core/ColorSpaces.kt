package app.core

/**
 * Packed color model values: the component count in the upper 32 bits and the id in the lower 32 bits.
 */
object ColorSpaces {
    val RGB = pack(3, 0)
    val XYZ = pack(3, 1)
    val LAB = pack(3, 2)
    val CMYK = pack(4, 3)

    /**
     * Masking stops a negative id from filling the upper bits, e.g. pack(4, 3) =
     * 0x0000000400000003.
     */
    private fun pack(components: Int, id: Int) = (components.toLong() shl 32) or (id.toLong() and 0xffffffff)

    /**
     * Returns the name of the given packed value, or "Unknown".
     */
     fun nameOf(id: Long): String = when (id) {
        RGB -> "Rgb"
        XYZ -> "Xyz"
        LAB -> "Lab"
        CMYK -> "Cmyk"
        else -> "Unknown"
    }
}
