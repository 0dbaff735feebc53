package app.core

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Each call builds a new Colors. As the static local's default factory, it runs only when no
 * value is provided.
 */
object DefaultColors : () -> Colors {
    override fun invoke(): Colors {
        return createColors(
            primary = Color(0xFF6200EE),
            primaryVariant = Color(0xFF3700B3),
            secondary = Color(0xFF03DAC6),
            secondaryVariant = Color(0xFF018786),
            background = Color.White,
            surface = Color.White,
            error = Color(0xFFB00020),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color.Black,
            onError = Color.White,
        )
    }
}
