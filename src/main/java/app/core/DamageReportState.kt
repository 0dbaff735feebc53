/*
 * Models the damage report flow as a closed set of states; only OpenDamageReportPreview carries
 * data: the image Uri, the collected report result and the selected vehicle area.
 */
package app.core

import android.net.Uri

sealed class DamageReportState {
    object Initial : DamageReportState()

    object Empty : DamageReportState()

    data class OpenDamageReportPreview(
        val imageUri: Uri,
        val reportData: CollectDamageResult,
        val selectedDamageArea: VehiclePosition
    ) : DamageReportState()

    object Submitted : DamageReportState()

    object Closed : DamageReportState()
}
