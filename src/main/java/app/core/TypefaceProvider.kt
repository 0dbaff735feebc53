/*
 * Compose typeface that also exposes an Android platform Typeface.
 */
package app.core

import android.graphics.Typeface

interface TypefaceProvider : androidx.compose.ui.text.font.Typeface {
    val typeface: Typeface
}
