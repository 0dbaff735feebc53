package core

import app.core.DLRevalidationMapBannerViewModel.BannerEvent
import app.core.DLRevalidationNavigator
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.rental.map.MainActivity
import org.koin.android.ext.android.get

/**
 * The map's licence banner events, each to the revalidation step of its status as
 * [DLRevalidationNavigator.navigateByStatus] maps it.
 */
class BannerEventHandler(private val activity: MainActivity) : (BannerEvent) -> Unit {
    override fun invoke(event: BannerEvent) = activity.get<DLRevalidationNavigator>().navigateByStatus(activity, when (event) {
        BannerEvent.RequiredEvent -> ActionStatus.REQUIRED
        BannerEvent.OverdueEvent -> ActionStatus.OVERDUE
        BannerEvent.VideoCallEvent -> ActionStatus.VIDEO_CALL_REQUIRED
        BannerEvent.RejectedEvent -> ActionStatus.REJECTED
    })
}
