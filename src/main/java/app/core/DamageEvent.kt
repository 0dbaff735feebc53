/*
 * Events of a damage flow: send a report, show an error by resource id, or open area selection.
 */
package app.core

sealed class DamageEvent {
    data class SendDamageReport(val report: DamageReport) : DamageEvent()
    data class ShowError(val messageResId: Int) : DamageEvent()
    data class OpenAreaSelection(
        val damageCount: HashMap<VehiclePosition, String>,
        val reportData: CollectDamageResult
    ) : DamageEvent()
}
