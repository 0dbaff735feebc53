package app.core

import java.util.HashMap

class DamageReportViewModel(
    val sideToDamageCount: HashMap<VehiclePosition, String>,
    val reportData: CollectDamageResult.ReportData,
    private val trackingService: TrackingService
) : BaseViewModel() {

    private val mutableEvent: LiveEvent<DamageReportState> = LiveEvent()
    var selectedSide: VehiclePosition? = null
    var currentReport: CollectDamageResult? = null

    init {
        // Empty is emitted only when a report exists; otherwise no initial event is posted.
        if (reportData.hasReport) {
            mutableEvent.value = DamageReportState.Empty
        }
    }
}
