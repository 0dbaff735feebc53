/*
 * Contract for storing Bitmaps, checking whether one is held, and evicting it.
 */
package app.core

import android.graphics.Bitmap

interface BitmapProcessor {

    fun store(data: Bitmap, watcher: Boolean)

    fun contains(data: Bitmap): Boolean

    fun evict(data: Bitmap)
}
