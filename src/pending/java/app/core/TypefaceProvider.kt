package app.core

import android.graphics.Typeface

/**
 * A FontTypeface that also exposes the platform Typeface.
 */
interface TypefaceProvider : FontTypeface {
    val typeface: Typeface
}
