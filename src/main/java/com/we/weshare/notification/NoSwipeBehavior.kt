/*
 * Turns off swipe-to-dismiss for a top snackbar: it never intercepts touches and reports every
 * view as not swipe-dismissable, so users cannot swipe it away.
 */
package com.we.weshare.notification

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.androidadvance.topsnackbar.TSnackbar
import com.google.android.material.behavior.SwipeDismissBehavior

internal class NoSwipeBehavior : SwipeDismissBehavior<TSnackbar.SnackbarLayout>() {

  override fun onInterceptTouchEvent(
      parent: CoordinatorLayout,
      child: TSnackbar.SnackbarLayout,
      event: MotionEvent
  ) = false

  override fun canSwipeDismissView(child: View) = false

}
