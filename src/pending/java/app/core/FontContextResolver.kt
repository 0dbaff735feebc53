package app.core

import android.content.Context
import android.os.Build

internal class FontContextResolver(private val context: Context) : Font.Resolver {

    override fun resolve(font: Font): Any {
        // Below API 26, even a FontResource is rejected with this same exception.
        if (font !is FontResource || Build.VERSION.SDK_INT < 26) {
            throw IllegalArgumentException("Unknown font type: ${font::class.java.name}")
        }
        return AndroidFontLoader.loadFont(context, font)
    }
}
