package app.core

import androidx.appcompat.app.AppCompatActivity

/** The PIN field's back key leaves the screen as the back button does (blocked while submitting). */
class PinCancelCallback(private val activity: AppCompatActivity) : Cancellable2 {
    override fun cancel() {
        activity.onBackPressed()
    }
}
