/*
 * Creates a new SliderFlags from the stored width and height on each call.
 */
package app.core

class SizedFactory(
    private val width: Int,
    private val height: Int
) : Function0<SliderFlags> {
    override fun invoke(): SliderFlags {
        return SliderFlags(width, height)
    }
}
