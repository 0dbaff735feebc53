/*
 * Caches the platform tap timeout as a Long, plus a zero flags value.
 */
package app.core

import android.view.ViewConfiguration

internal object ViewConfigConstants {
    val tapTimeout = ViewConfiguration.getTapTimeout().toLong()
    val defaultFlags = 0
}
