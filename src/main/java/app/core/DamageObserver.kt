package app.core

import android.app.Activity
import androidx.lifecycle.Observer
import org.koin.core.context.GlobalContext

/**
 * The damage list's events: the area picker opens with the damage counts and the report data; an
 * error is shown as a message.
 */
class DamageObserver(private val activity: Activity) : Observer<DamageEvent> {
    override fun onChanged(event: DamageEvent) {
        val koin = GlobalContext.get().koin
        when (event) {
            is DamageEvent.OpenAreaSelection ->
                koin.get<AppSession>().sendRedirectParams(activity, event.damageCount, event.reportData)
            is DamageEvent.ShowError -> koin.get<SnackBarHost>().showFormattedMessage(event.messageResId, MessageLevel.ERROR)
            // Posted by the e-mail report only, which waits (ActionClickListener.2.java).
            is DamageEvent.SendDamageReport -> Unit
        }
    }
}
