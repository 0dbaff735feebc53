package app.core

import android.content.res.Resources
import android.view.View
import android.view.Window

/** Shows the app's snackbars in the window a screen registered (SnackbarPresenter). */
interface SnackBarPlayer {
    fun attach(window: Window, displayIn: View, resources: Resources, applyTopPadding: Boolean)

    fun show(message: String, level: MessageLevel, autoDismiss: Boolean, actionText: String?, action: (() -> Unit)?)

    fun dismiss()

    fun dismissIfIndefinite()
}
