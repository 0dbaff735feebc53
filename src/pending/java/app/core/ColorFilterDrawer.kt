/*
 * Draw step that builds a handle image from half the layout width and tints it with the stored
 * colour. It returns a layer that combines the clip flag, shape, anti-alias flag, image and
 * filter.
 */
package app.core

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import kotlin.jvm.internal.Lambda

public class ColorFilterDrawer(private val color: Long,
    private val clip : Boolean,
    private val shape : HandleShape,
    private val antiAlias: Boolean)
  : Lambda<Any>(1), (LayoutDensityDelegate) -> Any {

  override fun invoke(scope: LayoutDensityDelegate) = scope.run {
    // Half of size.width is passed, so a width of 48 gives 24f.
    val image = createHandleImage(size.width / 2.0f)
    // Tint with the handle colour; older platforms use a PorterDuff filter instead.
    val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) BlendModeColorFilters.create(color, 5)
        else PorterDuffColorFilter(colorToArgb(color), blendModeToPorterDuff(5))
    createLayer(
        TransformFrom(clip, shape, antiAlias,
            image,
            ColorFilterWrapper(filter)
        ))
  }
}
