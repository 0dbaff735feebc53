/*
 * Handles a damage-report tap: logs it against the default or list screen route, then posts a
 * send-report event to the view model.
 */
package app.core

class ClearSelectionAction(private val this_: DamageViewModel) : (DamageReport) -> Unit {
    override fun invoke(report: DamageReport) {
        val screenRoute = if (this_.damages.value.isNullOrEmpty()) AnalyticsKeys.ReportDamageDefault else AnalyticsKeys.ReportDamageList
        this_.trackingService.track(TrackingEvent.LinkReportDamageTap, screenRoute)
        this_.messages.value = DamageEvent.SendDamageReport(report)
    }
}
