package app.core

import androidx.appcompat.app.AppCompatActivity

/**
 * The rejected revalidation dialog's other buttons (RevalidationNavigator.showRejectedDialog):
 * the secondary one ([detachBaseContext]) contacts support, the tertiary one ([attachBaseContext])
 * opens the FAQs, both through the session's screens.
 */
class DLRevalidationRejectedNavigator(private val session: AppSession) {
    fun detachBaseContext(activity: AppCompatActivity) = session.openSupportChat(activity)

    fun attachBaseContext(activity: AppCompatActivity) = session.openFaqs(activity)
}
