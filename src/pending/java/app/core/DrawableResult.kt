/*
 * Image result holding a Drawable, whether it was sampled and its DataSource, with a
 * field-by-field toString.
 */
package app.core

import android.graphics.drawable.Drawable

data class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : ImageResult() {

    override fun toString(): String = "DrawableResult(drawable=$drawable, isSampled=$isSampled, dataSource=$dataSource)"
}
