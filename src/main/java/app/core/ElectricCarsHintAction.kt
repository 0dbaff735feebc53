/*
 * When invoked, opens the electric-car FAQ link in the activity, and does nothing if the link
 * provider returns null.
 */
package app.core

import com.we.weshare.rental.map.MainActivity
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler

class ElectricCarsHintAction(
    private val handler: MapDialogsHandler,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        handler.faqLinkProvider.getFAQLink("#new-to-electric-cars")?.let {
            handler.navigationController.openUrl(activity, it)
        }
    }
}
