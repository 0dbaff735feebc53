package app.core

class LogAndRunAction(
  val dataSource: PagingManager<Any?>,
  val action: NoArgAction<Unit>
) : LambdaBase(0),
  NoArgAction<Unit> {

  override fun invoke() {
    // Tracking runs first; if it throws, the wrapped action is skipped.
    dataSource.trackingService.track(
        TrackingEvent.PaymentSegmentEvSettingsTap,
        ScreenRoute.Dashboard,
    )
    action.invoke()
  }
}
