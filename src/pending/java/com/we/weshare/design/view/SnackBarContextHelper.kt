package com.we.weshare.design.view

import android.content.res.Resources
import android.view.View
import android.view.Window
import app.core.NotificationManager2
import app.core.bl3
import app.core.nd1

/**
 * Lifecycle dependent [NotificationManager2.SnackBarContext].
 * A new context with the current view is created in [b] and handed back to the notification manager in [E].
 */
class SnackBarContextHelper(
  private val notificationManager: NotificationManager2,
  private val window: Window,
  private val displayIn: View,
  private val resources: Resources,
  private val fullWidth: Boolean = false,
) : nd1 {
  /**
   * Set in b. If E runs first, this throws UninitializedPropertyAccessException.
   */
  private lateinit var snackBarContext: NotificationManager2.SnackBarContext

  override fun B(owner: bl3) {}

  override fun b(owner: bl3) {
    // A fresh context is built on every b call, so the manager always holds the current window and
    // view.
    snackBarContext = NotificationManager2.SnackBarContext(window, displayIn, resources, fullWidth)
    notificationManager.setContext(snackBarContext)
  }

  override fun H(owner: bl3) {}

  override fun a(owner: bl3) {}

  override fun E(owner: bl3) {
    notificationManager.updateContext(snackBarContext)
  }

  override fun c(owner: bl3) {}
}
