/*
 * Wraps a Context-to-Drawable factory. DrawableResource builds its drawable from a resource id
 * through Resources.getDrawable with no theme.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable

sealed class DrawableProvider(
    val factory: (Context) -> Drawable?
) {

    fun createDrawable(context: Context): Drawable? = factory(context)

    data class DrawableResource(
        val drawableId: Int
    ) : DrawableProvider({ context -> context.resources.getDrawable(drawableId, null) })
}
