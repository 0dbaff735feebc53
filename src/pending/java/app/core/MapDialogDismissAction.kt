package app.core

import com.we.weshare.rental.map.MainActivity
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler

/**
 * Written from its caller: the newbie-check dialog's "new to car sharing" button
 * (MainActivityEventHandler), after its tap is tracked. The button's own dismissal closes the
 * dialog and the user goes on to car sharing on the map; no file names anything more it opens.
 */
class MapDialogDismissAction(
    private val handler: MapDialogsHandler,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() = AppLogger2.log("newbie check: new to car sharing, on to the map")
}
