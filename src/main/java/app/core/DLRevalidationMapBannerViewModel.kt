/*
 * Chooses which revalidation banner the map shows from account and journey status, and turns
 * banner taps into events. When the feature check passes, the init coroutine combines the account
 * status flow with the journey status stream. Each emission records whether the journey is idle
 * and maps the revalidation status to a selected Banner. refreshBanner publishes that selection to
 * bannerState only while idle, and HiddenBanner otherwise. onBannerClicked reads the published
 * value, so taps follow what is displayed rather than what is selected.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.core.DLRevalidationMapBannerViewModel.Banner.HiddenBanner
import app.core.DLRevalidationMapBannerViewModel.Banner.OverdueBanner
import app.core.DLRevalidationMapBannerViewModel.Banner.RejectedBanner
import app.core.DLRevalidationMapBannerViewModel.Banner.RequiredBanner
import app.core.DLRevalidationMapBannerViewModel.Banner.VideoCallBanner
import com.we.weshare.R
import com.we.weshare.account.data.ActionStatus
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

open class DLRevalidationMapBannerViewModel(
    private val isDriversLicenseRevalidationEnabled: FeatureConfigService,
    private val observeUserStatusUseCase: AccountStatusSource,
    private val observeJourneyStatusUseCase: JourneyServices,
) : BaseViewModel() {

    /**
     * Each object fixes its visibility, text resource and color; as singletons they compare by
     * identity in refreshBanner and onBannerClicked.
     */
    sealed class Banner(
        val isVisible: Boolean,
        val text: TextResource?,
        val color: ColorState?
    ) {
        object OverdueBanner : Banner(
            isVisible = true,
            text = TextResource.Resource(
                R.string.driver_license_revalidation_overdue_banner,
                listOf()
            ),
            color = ColorState.Res(R.color.error)
        )

        object RequiredBanner : Banner(
            isVisible = true,
            text = TextResource.Resource(
                R.string.driver_license_revalidation_required_banner,
                listOf()
            ),
            color = ColorState.Res(R.color.blue_400)
        )

        object RejectedBanner : Banner(
            isVisible = true,
            text = TextResource.Resource(
                R.string.driver_license_revalidation_rejected_banner,
                listOf()
            ),
            color = ColorState.Res(R.color.error)
        )

        object VideoCallBanner : Banner(
            isVisible = true,
            text = TextResource.Resource(
                R.string.driver_license_revalidation_videocall_banner,
                listOf()
            ),
            color = ColorState.Res(R.color.error)
        )

        object HiddenBanner : Banner(
            isVisible = false,
            text = null,
            color = null
        )
    }

    val events: LiveEvent<BannerEvent> = LiveEvent()
    /**
     * Starts hidden, so observers see no banner before the first combined emission or when the
     * feature check fails.
     */
    val bannerState: MutableLiveData<Banner> = MutableLiveData(HiddenBanner)

    private var selectedBanner: Banner = HiddenBanner
    /**
     * HiddenBanner.isVisible is false, so this starts as not idle and nothing but HiddenBanner is
     * shown until the journey stream reports IDLE.
     */
    private var isIdle = HiddenBanner.isVisible

    init {
        viewModelScope.launch {
            if (!isDriversLicenseRevalidationEnabled.isDriversLicenseEnabled()) return@launch
            val getUserStatus = observeUserStatusUseCase.accountStatus
            val getJourneyStatus = observeJourneyStatusUseCase.journeyBus.events.asFlow()
            // combine emits only after both sources have emitted once, then on every later
            // emission of either; e.g. status REJECTED with journey IDLE shows RejectedBanner, a
            // non-IDLE journey hides it, and returning to IDLE shows it again because
            // selectedBanner is kept.
            combine(getUserStatus, getJourneyStatus) { userStatus, journey ->
                isIdle = journey == Journey.JourneyStatus.IDLE
                // Applies the new idle flag with the previous selection before the status is
                // matched.
                refreshBanner()
                when (userStatus.dlRevalidationStatus) {
                    ActionStatus.REQUIRED -> {
                        selectedBanner = RequiredBanner
                        refreshBanner()
                    }
                    ActionStatus.REJECTED -> {
                        selectedBanner = RejectedBanner
                        refreshBanner()
                    }
                    ActionStatus.VIDEO_CALL_REQUIRED -> {
                        selectedBanner = VideoCallBanner
                        refreshBanner()
                    }
                    ActionStatus.OVERDUE -> {
                        selectedBanner = OverdueBanner
                        refreshBanner()
                    }
                    ActionStatus.PENDING, null, ActionStatus.UNKNOWN -> {
                        selectedBanner = HiddenBanner
                        refreshBanner()
                    }
                }
            }.also {
                // The combined flow is cold, so this empty collect is what runs the mapping; it
                // lasts as long as viewModelScope.
                it.collect {}
            }
        }
    }

    // The selected banner is only shown while no journey is running.
    fun refreshBanner() {
        val displayedBanner = when (isIdle) {
            true -> selectedBanner
            false -> HiddenBanner
        }
        // Skips the write when the banner is unchanged, so observers are not notified again.
        if (bannerState.value == displayedBanner) return
        bannerState.value = displayedBanner
    }

    /** The banner's tap (the map's binding): the event of the banner shown, none for the hidden one. */
    fun onBannerClicked() {
        // Uses the published value, so while a journey runs and HiddenBanner is shown, a tap sends
        // nothing even if a banner is selected.
        events.value = when (bannerState.value) {
            RequiredBanner -> BannerEvent.RequiredEvent
            OverdueBanner -> BannerEvent.OverdueEvent
            VideoCallBanner -> BannerEvent.VideoCallEvent
            RejectedBanner -> BannerEvent.RejectedEvent
            else -> return
        }
    }

    sealed class BannerEvent {
        object VideoCallEvent : BannerEvent()
        object OverdueEvent : BannerEvent()
        object RequiredEvent : BannerEvent()
        object RejectedEvent : BannerEvent()
    }
}
