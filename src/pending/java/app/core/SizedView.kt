/*
 * Works out a view's width and height, without padding when isPaddingIncluded is set. measure
 * resolves the width and then the height, and it returns null as soon as either is not positive.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

interface SizedView<T : View> : SizeProvider {

  val view: T

  val isPaddingIncluded: Boolean

  object SizeHelper {

    fun <T : View> SizedView<T>.resolveSize(
      spec: Int,
      viewSize: Int,
      padding: Int,
      isWidth: Boolean
    ): Int {
      val specSizeWithoutPadding = spec - padding
      // For example, a layout width of 300 with padding 20 gives 280. MATCH_PARENT and
      // WRAP_CONTENT are negative, so they fall through to the view's current size.
      if (specSizeWithoutPadding > 0) return specSizeWithoutPadding
      val viewSizeWithoutPadding = viewSize - padding
      if (viewSizeWithoutPadding > 0) return viewSizeWithoutPadding
      // When WRAP_CONTENT still has no size, the full display dimension is returned without
      // padding removed; any other spec gives -1, which measure rejects.
      return if (spec == ViewGroup.LayoutParams.WRAP_CONTENT) {
        view.context.resources.displayMetrics
          .run { if (isWidth) widthPixels else heightPixels }
      } else {
        -1
      }
    }

    fun <T : View> SizedView<T>.measure(): MeasuredSize? {
      val width = resolveSize(
        spec = view.layoutParams?.width ?: -1,
        viewSize = view.width,
        padding = if (isPaddingIncluded) view.paddingLeft + view.paddingRight else 0,
        isWidth = true
      )
      if (width <= 0) return null
      val height = resolveSize(
        spec = view.layoutParams?.height ?: -1,
        viewSize = view.height,
        padding = if (isPaddingIncluded) view.paddingTop + view.paddingBottom else 0,
        isWidth = false
      )
      if (height <= 0) return null
      return MeasuredSize(width, height)
    }

    fun SizedView<*>.removePreDrawListener(
      observer: ViewTreeObserver,
      listener: ViewTreeObserver.OnPreDrawListener
    ) {
      // A dead observer must not be used, so the listener is removed from the view's current
      // observer instead.
      if (observer.isAlive) {
        observer.removeOnPreDrawListener(listener)
      } else {
        view.viewTreeObserver.removeOnPreDrawListener(listener)
      }
    }
  }
}
