/*
 * Builds platform magnifiers for a given style and wraps them so they can be shown at a point. The
 * default style uses the plain constructor. Any other style has its sizes converted to pixels with
 * the density and is applied through a builder.
 */
package app.core

import android.view.View
import android.widget.Magnifier
import kotlin.math.roundToInt

internal object PlatformMagnifierFactory : MagnifierFactory {
    override fun isSupported() = true

    override fun createMagnifier(style: MagnifierStyle, view: View, density: Density, zoom: Float): PlatformMagnifier = if (style == MagnifierStyle.Default) {
        MagnifierWrapper(Magnifier(view))
    } else {
        val size = with(density) { style.size.toSize() }
        val cornerRadius = with(density) { style.cornerRadius.toPx() }
        val elevation = with(density) { style.elevation.toPx() }

        val builder = Magnifier.Builder(view).apply {
            if (size.isSpecified) {
                setSize(
                    size.width.roundToInt(),
                    size.height.roundToInt()
                )
            }
            // NaN marks a value left unspecified, so the builder keeps its own default.
            if (!cornerRadius.isNaN()) setCornerRadius(cornerRadius)
            if (!elevation.isNaN()) setElevation(elevation)
            if (!zoom.isNaN()) setInitialZoom(zoom)
            setClippingEnabled(style.clippingEnabled)
        }
        MagnifierWrapper(builder.build())
    }

    class MagnifierWrapper(magnifier: Magnifier) : MagnifierPlatformFactory.MagnifierWrapper(magnifier) {
        override fun show(center: Offset, sourceCenter: Offset, zoom: Float) {
            // A NaN zoom leaves the magnifier's current zoom unchanged.
            if (!zoom.isNaN()) magnifier.zoom = zoom
            // Without a source center, the two-argument show magnifies around center and places
            // the window itself.
            if (sourceCenter.isSpecified) {
                magnifier.show(
                    center.x,
                    center.y,
                    sourceCenter.x,
                    sourceCenter.y
                )
            } else {
                magnifier.show(center.x, center.y)
            }
        }
    }
}
