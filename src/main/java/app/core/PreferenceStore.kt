package app.core

import android.content.res.Resources
import android.view.View
import android.view.Window

/** Shows one snackbar at a time in the view it was attached to ([SnackbarPresenter]). */
interface PreferenceStore {
    fun attach(window: Window, displayIn: View, resources: Resources, applyTopPadding: Boolean)

    fun show(message: String, level: MessageLevel, autoDismiss: Boolean, actionText: String?, action: (() -> Unit)?)

    fun dismiss()

    fun dismissIfIndefinite()
}
