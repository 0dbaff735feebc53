package core

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.core.TrackingEvent
import com.we.weshare.rental.map.MainActivity

/** The map's menu drawer: its opening is tracked as the menu tap. */
class DrawerEventListener(private val activity: MainActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        activity.mapSettings.track(TrackingEvent.MenuTap)
    }
}
