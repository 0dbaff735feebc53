/*
 * Tracks a NewToEvTap event with the NewbieCheck key, then runs the wrapped action.
 */
package app.core

class LogAndRunAction(
  val dataSource: TrackingHolder,
  val action: () -> Unit
) : NoArgAction<Unit> {

  override fun invoke() {
    dataSource.trackingService.track(
        TrackingEvent.NewToEvTap,
        AnalyticsKeys.NewbieCheck,
    )
    action.invoke()
  }
}
