/*
 * On each call, tracks a flow change tap, then disposes the view model's observe and state jobs.
 */
package app.core

class ViewModelDisposeCallback(private val viewModel: RentalActionViewModel) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        viewModel.tracker.track(AnalyticsEvents.FlowChangeTap, AnalyticsKeys.BottomSheet)
        viewModel.observeJob.dispose()
        viewModel.stateJob.dispose()
    }
}
