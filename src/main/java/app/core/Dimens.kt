/*
 * Holds shared layout constants: one Dimensions instance, a composable accessor that remembers it,
 * and a Dimens object with a default width and a float spring spec.
 */
package app.core

import androidx.compose.animation.core.SpringSpec as SpringConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Returns the remembered [defaultDimensions].
 */
@Composable
public fun getDimensions(): Dimensions = remember { defaultDimensions }

public val defaultDimensions: Dimensions = Dimensions(
    dp = 0,
    dp2 = 4,
    dp3 = 8,
    dp4 = 12,
    dp5 = 16,
    dp6 = 18,
    dp7 = 20,
    dp8 = 24,
    dp9 = 32,
    dp10 = 40,
    dp11 = 42,
    dp12 = 56,
    dp13 = 58,
    dp14 = 60,
    dp15 = 64,
    dp16 = 120,
    dpx = 460
  )

object Dimens {

    val DefaultWidth = 125f

    // Built with no arguments, so the spring uses the library's default damping ratio and
    // stiffness.
    val defaultSpring = SpringConfig<Float>()
}
