/*
 * Creates magnifiers backed by the platform Magnifier widget while reporting platformSupported as
 * false.
 */
package app.core

import android.view.View
import android.widget.Magnifier

internal object MagnifierPlatformFactory : MagnifierFactory {

    override val platformSupported = false

    /**
     * Only the view is used; style, density and initialZoom are ignored.
     */
    override fun create(
        style: MagnifierStyle,
        view: View,
        density: Density,
        initialZoom: Float
    ) = MagnifierWrapper(Magnifier(view))

    open class MagnifierWrapper(private val magnifier: Magnifier) : Magnifier2 {

        // Only the source center reaches the widget; magnifierCenter and zoom are not passed on.
        override fun show(sourceCenter: Long, magnifierCenter: Long, zoom: Float) =
            magnifier.show(sourceCenter.x, sourceCenter.y)

        override fun update() = magnifier.update()

        override fun dismiss() = magnifier.dismiss()
    }
}
