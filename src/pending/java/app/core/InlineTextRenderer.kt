/*
 * Renders inline content for annotated text and caches paragraph state. Each inline range becomes
 * its own Layout, which receives the slice of text it covers and is measured by a shared policy.
 * That policy fills the given space and stacks the children at the origin. updateParagraph reuses
 * the existing ParagraphState unless one of the compared inputs changed.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

object InlineTextRenderer {
    /**
     * The default is an empty list of placeholders paired with an empty list of inline
     * composables.
     */
    val defaultInlineContent = emptyList<AnnotatedString.Range<Placeholder>>() to
        emptyList<AnnotatedString.Range<@Composable (String) -> Unit>>()

    @Composable
    fun renderInlineContents(
        text: AnnotatedString,
        inlineContents: List<AnnotatedString.Range<@Composable (String) -> Unit>>,
    ) {
        // One Layout is emitted per range. Its composable receives text from range.start up to but
        // not including range.end, so start 2 and end 5 gives three characters.
        inlineContents.forEach { range ->
            Layout(
                content = {
                    range.item(text.subSequence(range.start, range.end).text)
                },
                measurePolicy = InlineMeasurePolicy,
            )
        }
    }

    object InlineMeasurePolicy : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints,
        ): MeasureResult {
            // Every child is measured with the parent's constraints unchanged.
            val placeables = measurables.map { measurable ->
                measurable.measure(constraints)
            }

            // The reported size is the full maxWidth and maxHeight, not the children's sizes. All
            // children sit at the top start corner, and placeRelative mirrors x in right-to-left
            // layouts.
            return layout(
                width = constraints.maxWidth,
                height = constraints.maxHeight,
                alignmentLines = emptyMap(),
                placementBlock = {
                    placeables.forEach { placeable ->
                        placeable.placeRelative(x = 0, y = 0)
                    }
                },
            )
        }
    }

    /**
     * Reuses current when text, style, softWrap, overflow, maxLines, density and placeholders are
     * all equal. resourceLoader is not compared, so a change to it alone keeps the current state.
     */
    fun updateParagraph(
        current: ParagraphState,
        text: AnnotatedString,
        style: TextStyle,
        density: Density,
        resourceLoader: FontFamily.Resolver,
        softWrap: Boolean,
        overflow: Int,
        maxLines: Int,
        placeholders: List<AnnotatedString.Range<Placeholder>>,
    ) = if (current.text == text && current.style == style &&
        current.softWrap == softWrap && current.overflow == overflow &&
        current.maxLines == maxLines && current.density == density &&
        current.placeholders == placeholders
    ) {
        current
    } else {
        // The arguments are positional in the order text, style, maxLines, softWrap, overflow,
        // density, resourceLoader, placeholders, which differs from this function's parameter
        // order.
        ParagraphState(text, style, maxLines, softWrap, overflow, density, resourceLoader, placeholders)
    }
}
