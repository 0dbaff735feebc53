/*
 * Picks one LayoutFactory at load time, using SDK level 23 as the cutoff.
 */
package app.core

import android.os.Build

object PlatformCompat {

    val impl: LayoutFactory = if (Build.VERSION.SDK_INT >= 23) {
        MathUtils()
    } else {
        StaticLayoutBuilder()
    }
}
