/*
 * Measures the size of one line of text for a given style, layout direction, density and resource
 * loader.
 */
package app.core

import androidx.compose.ui.text.TextStyle

class TextMeasureState(
    var layoutDirection: LayoutDirection,
    var density: Density,
    var resourceLoader: ResourceLoader,
    var style: TextStyle
) {
    /**
     * Set once at construction. Changing the properties later leaves it unchanged until
     * computeSize runs again and its result is assigned.
     */
    var size: Long = computeSize()

    fun computeSize(): Long {
        val paragraph = StyleResolver.resolve(
            textStyle = style,
            layoutDirection = layoutDirection
        )
        return TextSizeCalculator.calculate(
            paragraph = paragraph,
            density = density,
            resourceLoader = resourceLoader,
            parameters = TextSizeCalculator.DEFAULT,
            maxLines = 1
        )
    }
}
