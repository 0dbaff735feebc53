/*
 * Holds a fixed set of Long color values, each built once by ColorFactory.create when the object
 * is first initialized.
 */
package app.core

object ColorPalette {
    /**
     * Exposed as a plain static field for Java callers, and always null.
     */
    @JvmField
    val Default: ColorPalette? = null
    /**
     * The number in each name matches the argument passed to create; for example, colorToken19
     * holds create(19) and colorToken279 holds create(279).
     */
    val colorToken19: Long = ColorFactory.create(19)
    val colorToken20: Long = ColorFactory.create(20)
    val colorToken21: Long = ColorFactory.create(21)
    val colorToken22: Long = ColorFactory.create(22)
    val colorToken29: Long = ColorFactory.create(29)
    val colorToken31: Long = ColorFactory.create(31)
    val colorToken36: Long = ColorFactory.create(36)
    val colorToken50: Long = ColorFactory.create(50)
    val colorToken52: Long = ColorFactory.create(52)
    val colorToken54: Long = ColorFactory.create(54)
    val colorToken61: Long = ColorFactory.create(61)
    val colorToken66: Long = ColorFactory.create(66)
    val colorToken67: Long = ColorFactory.create(67)
    val colorToken73: Long = ColorFactory.create(73)
    val colorToken92: Long = ColorFactory.create(92)
    val colorToken93: Long = ColorFactory.create(93)
    val colorToken112: Long = ColorFactory.create(112)
    val colorToken122: Long = ColorFactory.create(122)
    val colorToken123: Long = ColorFactory.create(123)
    val colorToken124: Long = ColorFactory.create(124)
    val colorToken277: Long = ColorFactory.create(277)
    val colorToken279: Long = ColorFactory.create(279)
}
