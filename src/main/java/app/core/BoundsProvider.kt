/*
 * Interface for any object that can report its bounds as an Android Rect.
 */
package app.core

import android.graphics.Rect

interface BoundsProvider {
    fun getBounds(): Rect
}
