package app.core

import android.content.Context
import android.graphics.Typeface

object FontLoader3 {

    /**
     * Resources.getFont throws Resources.NotFoundException when resId names no font.
     */
    fun loadFont(context: Context, font: FontResource): Typeface = context.resources.getFont(font.resId)
}
