/*
 * Turns a center value into a magnifier modifier. When SdkCheck passes, it picks a platform
 * factory by SDK level and builds the modifier through Modifier.composed with the default style;
 * otherwise it uses the plain Modifier. Either result is wrapped by inspectableWrapper with no
 * inspector info.
 */
package app.core

import android.os.Build

/**
 * Creates platform-specific magnifier modifier.
 */
val MagnifierModifierFactory: Function1 = { center ->
        val sourceCenter = MagnifierCenter(center)
        val style = MagnifierStyle.Default

        val modifier = if (SdkCheck.isAtLeast()) {
            if (!SdkCheck.isAtLeast()) {
                throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
            }
            // Only an exact match on Android P takes the first factory; every later level takes
            // the second.
            val factory = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                MagnifierPlatformFactory  // API 28
            } else {
                PlatformMagnifierFactory  // API 29+
            }
            Modifier.composed(
                factory = createModifier(
                    sourceCenter,
                    DefaultMagnifierCenter,
                    Float.NaN,
                    factory,
                    style
                )
            )
        } else {
            // No magnifier support before Android P
            Modifier
        }

        inspectableWrapper(Modifier, NoInspectorInfo, modifier)
    }
