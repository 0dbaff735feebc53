package core

import android.content.Intent
import app.core.AppLogger2
import app.core.DLRevalidationMapBannerViewModel.BannerEvent
import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity
import com.we.weshare.rental.map.MainActivity

/**
 * The map's licence banner events, each to the revalidation step of its status (as
 * RevalidationNavigator.navigateByStatus, src/pending): a required or overdue revalidation starts
 * at the permission screen; the video call's screen and the rejected dialog are not in the build.
 */
class BannerEventHandler(private val activity: MainActivity) : (BannerEvent) -> Unit {
    override fun invoke(event: BannerEvent) = when (event) {
        BannerEvent.RequiredEvent, BannerEvent.OverdueEvent ->
            activity.startActivity(Intent(activity, DLPermissionActivity::class.java))
        BannerEvent.VideoCallEvent -> AppLogger2.log("licence video call: no screen in the build")
        BannerEvent.RejectedEvent -> AppLogger2.log("licence rejected: no dialog in the build")
    }
}
