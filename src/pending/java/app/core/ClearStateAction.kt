package app.core

class ClearStateAction(
    private val owner: ScreenHost
) : NoArgAction<Unit> {
    /**
     * Only records the skip-tap analytics event; it changes no state.
     */
    override fun invoke() {
        owner.trackingService.track(AnalyticsEvents.SkipTap, AnalyticsKeys.NewbieCheck)
    }

}
