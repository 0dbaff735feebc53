package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import org.koin.core.context.GlobalContext

/**
 * The damage list's events: the area picker opens with the damage counts and the report data; the
 * e-mail report opens the mail app with its recipient, subject and text; an error is shown as a
 * message.
 */
class DamageObserver(private val activity: Activity) : Observer<DamageEvent> {
    override fun onChanged(event: DamageEvent) {
        val koin = GlobalContext.get().koin
        when (event) {
            is DamageEvent.OpenAreaSelection ->
                koin.get<AppSession>().sendRedirectParams(activity, event.damageCount, event.reportData)
            is DamageEvent.ShowError -> koin.get<SnackBarHost>().showFormattedMessage(event.messageResId, MessageLevel.ERROR)
            is DamageEvent.SendDamageReport -> activity.startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(event.report.recipient.resolve(activity)))
                    .putExtra(Intent.EXTRA_SUBJECT, event.report.subject.resolve(activity))
                    .putExtra(Intent.EXTRA_TEXT, event.report.body.resolve(activity))
            )
        }
    }
}
