/*
 * Builds the blended style field by field, in two parts. The span attributes are assembled first,
 * then the paragraph attributes, and the two are rejoined into one TextStyleSpec. That style is
 * recolored with tint when enabled, then passed with the content color to ProvideContentStyle.
 * Optional parts missing from either end are replaced by neutral values first, so both ends have
 * something to blend.
 */
package app.core

import kotlin.math.roundToInt

/**
 * Content that interpolates between the subtitle and caption text styles of the current
 * typography by [fraction] and provides the result, together with [contentColor], to [content].
 *
 * @param fraction The fraction value used for interpolation.
 * @param contentColor The color provided to the content.
 * @param tint The color applied to the interpolated style when [enabled] is set.
 * @param enabled Whether [tint] is applied to the interpolated style.
 */
internal class TextStyleLerp(
    private val fraction: Float,
    private val contentColor: Long,
    private val content: (UiComposer, Int) -> Unit,
    private val changed: Int,
    private val enabled: Boolean,
    private val tint: Long
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changedFlags: Int) {
        // Runs unless (changedFlags & 0b1011) equals 0b0010 while the composer skips; a set bit 0
        // always forces a run.
        if (changedFlags and 0b00001011 xor 0b00000010 != 0 || !composer.skipping) {
            val typography = LocalAppTypography
            val startStyle = composer.consume(typography).subtitle1
            val stopStyle = composer.consume(typography).caption

            // Span attributes
            val start = startStyle.spanStyle()
            val stop = stopStyle.spanStyle()
            // Colors, text units and plain floats each go through their own blend helper, all with
            // the same fraction.
            val color = StyleLerp.color(start.color, stop.color, fraction)
            val fontFamily = StyleLerp.discrete(start.fontFamily, stop.fontFamily, fraction)
            val fontSize = StyleLerp.textUnit(start.fontSize, stop.fontSize, fraction)
            // A missing weight counts as FontWeightSpec.Normal, so both ends are numeric.
            val startWeight = start.fontWeight ?: FontWeightSpec.Normal
            val stopWeight = stop.fontWeight ?: FontWeightSpec.Normal
            // Example: weights 400 and 700 at fraction 0.5 give (300 × 0.5).roundToInt() + 400 =
            // 550. coerceIn keeps results within 1..1000 even for fractions outside 0..1; at
            // fraction 4 the raw 1600 becomes 1000.
            val weight = (((stopWeight.weight - startWeight.weight).toDouble() * fraction).roundToInt() +
                    startWeight.weight).coerceIn(1, 1000)
            val fontWeight = FontWeightSpec(weight)
            val fontStyle = StyleLerp.discrete(start.fontStyle, stop.fontStyle, fraction)
            val fontSynthesis = StyleLerp.discrete(start.fontSynthesis, stop.fontSynthesis, fraction)
            val fontFeatureSettings =
                StyleLerp.discrete(start.fontFeatureSettings, stop.fontFeatureSettings, fraction)
            val letterSpacing = StyleLerp.textUnit(start.letterSpacing, stop.letterSpacing, fraction)
            // Only the multiplier is blended; a missing shift counts as 0f.
            val baselineShift = FloatLerp.lerp(
                start.baselineShift?.multiplier ?: 0f,
                stop.baselineShift?.multiplier ?: 0f,
                fraction
            )
            // Missing transforms become GeometricTransformSpec.None, so scaleX and skewX can be
            // blended.
            val startTransform = start.geometricTransform ?: GeometricTransformSpec.None
            val stopTransform = stop.geometricTransform ?: GeometricTransformSpec.None
            val scaleX = FloatLerp.lerp(startTransform.scaleX, stopTransform.scaleX, fraction)
            val skewX = FloatLerp.lerp(startTransform.skewX, stopTransform.skewX, fraction)
            val geometricTransform = GeometricTransformSpec(scaleX, skewX)
            val localeList = StyleLerp.discrete(start.localeList, stop.localeList, fraction)
            val background = StyleLerp.color(start.background, stop.background, fraction)
            val textDecoration = StyleLerp.discrete(start.textDecoration, stop.textDecoration, fraction)
            // A missing shadow becomes ShadowSpec(), so its color, offset and blur can be blended.
            val startShadow = start.shadow ?: ShadowSpec()
            val stopShadow = stop.shadow ?: ShadowSpec()
            val shadowColor = StyleLerp.color(startShadow.color, stopShadow.color, fraction)
            val startOffset = startShadow.offset
            val stopOffset = stopShadow.offset
            // The offset is blended per axis, then reassembled.
            val shadowOffset = ComposeUtils.offset(
                FloatLerp.lerp(OffsetValues.x(startOffset), OffsetValues.x(stopOffset), fraction),
                FloatLerp.lerp(OffsetValues.y(startOffset), OffsetValues.y(stopOffset), fraction)
            )
            val blurRadius = FloatLerp.lerp(startShadow.blurRadius, stopShadow.blurRadius, fraction)
            val shadow = ShadowSpec(shadowColor, shadowOffset, blurRadius)
            val spanStyle = SpanStyleSpec(
                color,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                fontFeatureSettings,
                letterSpacing,
                BaselineShiftSpec(baselineShift),
                geometricTransform,
                localeList,
                background,
                textDecoration,
                shadow
            )

            // Paragraph attributes
            val startParagraph = startStyle.paragraphStyle()
            val stopParagraph = stopStyle.paragraphStyle()
            val textAlign = StyleLerp.discrete(startParagraph.textAlign, stopParagraph.textAlign, fraction)
            val textDirection =
                StyleLerp.discrete(startParagraph.textDirection, stopParagraph.textDirection, fraction)
            val lineHeight = StyleLerp.textUnit(startParagraph.lineHeight, stopParagraph.lineHeight, fraction)
            // Missing indents become TextIndentSpec() before the first-line and rest-line values
            // are blended.
            val startIndent = startParagraph.textIndent ?: TextIndentSpec()
            val stopIndent = stopParagraph.textIndent ?: TextIndentSpec()
            val firstLine = StyleLerp.textUnit(startIndent.firstLine, stopIndent.firstLine, fraction)
            val restLine = StyleLerp.textUnit(startIndent.restLine, stopIndent.restLine, fraction)
            val paragraphStyle = ParagraphStyleSpec(
                textAlign,
                textDirection,
                lineHeight,
                TextIndentSpec(firstLine, restLine)
            )

            val lerped = TextStyleSpec(spanStyle, paragraphStyle)
            // When enabled, copy replaces only the blended color with tint.
            val style = if (enabled) lerped.copy(color = tint) else lerped
            // In the flags, changed shr 6 and 0b1110 moves bits 7–9 of the stored changed value
            // into the first argument's slot. 0b110000000 sets the third argument's slot (bits
            // 7–9) to 0b110.
            ProvideContentStyle(contentColor, style, null, content, composer, changed shr 6 and 0b00001110 or 0b110000000, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
