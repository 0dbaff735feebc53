package app.core

import android.net.Uri
import core.AreaEvent
import java.util.HashMap

class DamageReportViewModel(
    val sideToDamageCount: HashMap<VehiclePosition, String>,
    val reportData: CollectDamageResult.ReportData,
    val trackingService: TrackingService
) : BaseViewModel() {

    val mutableEvent: LiveEvent<AreaEvent> = LiveEvent()
    var selectedSide: VehiclePosition? = null
    var currentReport: CollectDamageResult? = null

    fun clickSide(side: VehiclePosition) = DamageSideUpdater(this, side).invoke()

    /** The photo of the picked side is taken: the report screen opens with it. */
    fun onCapturedImageUri(uri: Uri) {
        mutableEvent.value = AreaEvent.OpenReport(uri, reportData, selectedSide ?: return)
    }

    /** The report screen opened after the camera answered: once the report was sent, the picker closes. */
    fun onCameraCaptureResponse(wasSuccessful: Boolean) {
        if (wasSuccessful) mutableEvent.value = AreaEvent.Close
    }

    fun onFileSelectorResponse(wasSuccessful: Boolean) = onCameraCaptureResponse(wasSuccessful)
}
