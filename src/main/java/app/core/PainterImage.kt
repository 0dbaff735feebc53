/*
 * Draws a Painter as a layout with no children. The caller's modifiers come first, then optional
 * image semantics, a bounds clip and the paint modifier. ImageMeasurePolicy then measures the
 * result.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

@Composable
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifiers: Modifier = Modifier,
    alignment: Alignment = Alignment.Companion.Center,
    contentScale: ContentScale = ContentScale.None,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {

    // Only a non-null description marks the node as an image for accessibility; with null the node
    // gets no semantics of its own.
    val semanticModifier =
        if (contentDescription != null)
            Modifier.semantics {
                this.contentDescription = contentDescription
                this.role = Role.Image
            } else Modifier

    // clipToBounds comes before paint, so anything the painter draws past the layout's edges is
    // cut off. For example, a larger painter drawn at its own size under the default
    // ContentScale.None is clipped.
    Layout(
        modifier = modifiers.then(other = semanticModifier)
            .clipToBounds()
            .paint(
                painter = painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            ),
        measurePolicy = ImageMeasurePolicy,
        content = {}
    )
}
