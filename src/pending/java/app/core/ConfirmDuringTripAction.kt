/*
 * When invoked, logs the in-trip dialogue tap event, then sets the view model's current report
 * from its report data's area, damage types and comment.
 */
package app.core

class ConfirmDuringTripAction(val damageReportViewModel:DamageReportViewModel) : () -> Unit {

    override fun invoke() {
        with(damageReportViewModel) {
            trackingService.logEvent(AnalyticsEvents.ReportInTripDialogueTap, AnalyticsKeys.ReportDamageSelectArea)
            currentReport = Report(reportData.area, reportData.damageTypes, reportData.comment)
        }
    }
}
