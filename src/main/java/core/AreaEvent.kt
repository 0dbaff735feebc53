package core

import android.net.Uri
import app.core.CollectDamageResult
import app.core.VehiclePosition

/** What the damage area picker's view model asks its screen to do. */
sealed class AreaEvent {
    /** A side was picked: take its photo (once the camera is allowed). */
    object TakePhoto : AreaEvent()

    /** The photo of [area] is taken: open the report screen with it and [reportData]. */
    data class OpenReport(val imageUri: Uri, val reportData: CollectDamageResult, val area: VehiclePosition) : AreaEvent()

    /** The report was sent: the picker closes. */
    object Close : AreaEvent()
}
