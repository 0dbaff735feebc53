/*
 * Lottie animation view that plays its animation again whenever it, or a view above it, is
 * reported visible through the framework's visibility callback.
 */
package com.we.weshare.rental.listview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LottieAutoplayView(context: Context, attrs: AttributeSet) : LottieAnimationView(context, attrs) {

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)

    // Restarts the animation once the view becomes visible
    if (visibility == View.VISIBLE) {
      playAnimation()
    }
  }
}
