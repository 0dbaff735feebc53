/*
 * A RippleDrawable with a black ripple color and, when useColorDrawable is set, a white
 * ColorDrawable mask. Without a mask, it reports itself as projected only while its dirty bounds
 * are being computed.
 */
package app.core

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import java.lang.reflect.Method

class ProjectingRippleDrawable(private val useColorDrawable: Boolean) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK),
    null,
    if (useColorDrawable) ColorDrawable(Color.WHITE) else null
) {
    private var projected = false

    private var color: Color2? = null
    private var rippleRadius: Int? = null

    /**
     * Without a mask layer, the drawable reports itself as projected while the dirty bounds
     * are computed.
     */
    override fun getDirtyBounds(): Rect = if (useColorDrawable) {
        super.getDirtyBounds()
    } else {
        // The flag is set only for the duration of the super call and cleared before returning, so
        // isProjected reports false at every other time.
        projected = true
        val bounds = super.getDirtyBounds()
        projected = false
        bounds
    }

    override fun isProjected() = projected

    object RippleHelper {
        fun setRadius(ripple: RippleDrawable, radius: Int) {
            ripple.setRadius(radius)
        }
    }

    companion object {
        private var radiusMethod: Method? = null
        private var radiusMethodResolved = false
    }
}
