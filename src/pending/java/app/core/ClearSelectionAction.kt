package app.core

class ClearSelectionAction(private val this_: DamageViewModel) : LambdaBase(1), OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        val it = p1 as DamageReport
        // A null or empty damage list tracks the default report screen; otherwise the list screen
        // is tracked.
        val screenRoute = if (this_.damages.value.isNullOrEmpty()) ScreenRoute.ReportDamageDefault else ScreenRoute.ReportDamageList
        this_.trackingService.track(AnalyticsEvents.LinkReportDamageTap, screenRoute)
        this_.messages.value = DamageViewAction.SendDamageReport(it)
        return Unit
    }
}
