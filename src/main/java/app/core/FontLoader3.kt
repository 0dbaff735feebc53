/*
 * Loads a ResourceFont as a Typeface by looking up its resource id through the context's
 * resources.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.ResourceFont

object FontLoader3 {

    fun loadFont(context: Context, font: ResourceFont): Typeface = context.resources.getFont(font.resId)
}
