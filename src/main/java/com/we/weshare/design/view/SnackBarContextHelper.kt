package com.we.weshare.design.view

import android.content.res.Resources
import android.view.View
import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.SnackBarHost

/**
 * Lifecycle dependent [SnackBarHost.SnackBarContext].
 * A new context with the current view is created in [onStart] and handed back to the notification manager in [onStop].
 */
class SnackBarContextHelper(
  private val notificationManager: SnackBarHost,
  private val window: Window,
  private val displayIn: View,
  private val resources: Resources,
  private val fullWidth: Boolean = false,
) : DefaultLifecycleObserver {
  /**
   * Set in onStart. If onStop runs first, this throws UninitializedPropertyAccessException.
   */
  private lateinit var snackBarContext: SnackBarHost.SnackBarContext

  override fun onCreate(owner: LifecycleOwner) {}

  override fun onStart(owner: LifecycleOwner) {
    // A fresh context is built on every onStart call, so the manager always holds the current window and
    // view.
    snackBarContext = SnackBarHost.SnackBarContext(window, displayIn, resources, fullWidth)
    notificationManager.setContext(snackBarContext)
  }

  override fun onResume(owner: LifecycleOwner) {}

  override fun onPause(owner: LifecycleOwner) {}

  override fun onStop(owner: LifecycleOwner) {
    notificationManager.updateContext(snackBarContext)
  }

  override fun onDestroy(owner: LifecycleOwner) {}
}
