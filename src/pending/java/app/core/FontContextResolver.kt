package app.core

import android.content.Context
import android.os.Build
import androidx.compose.ui.text.font.ResourceFont

internal class FontContextResolver(private val context: Context) : Font.Resolver {

    override fun resolve(font: Font): Any {
        // Below API 26, even a ResourceFont is rejected with this same exception.
        if (font !is ResourceFont || Build.VERSION.SDK_INT < 26) {
            throw IllegalArgumentException("Unknown font type: ${font::class.java.name}")
        }
        return AndroidFontLoader.loadFont(context, font)
    }
}
