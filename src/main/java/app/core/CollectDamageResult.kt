package app.core

import android.app.Activity
import android.os.Parcelable
import android.widget.Toast
import kotlinx.parcelize.Parcelize

/**
 * What the damage flow collected about the rental a report belongs to: [type] names the journey,
 * [details] the vehicle. [Skipped] marks a report made without that collection (not caused during
 * the trip).
 */
sealed class CollectDamageResult : Parcelable {
    abstract val journeyId: String
    abstract val vehicleId: String

    fun type(): String = journeyId
    fun details(): String = vehicleId

    @Parcelize
    data class ReportData(override val journeyId: String, override val vehicleId: String) : CollectDamageResult()

    @Parcelize
    data class Skipped(override val journeyId: String, override val vehicleId: String) : CollectDamageResult()
}

/** The answer of [SendDamageReportUseCase]. */
sealed class DamageReportResult {
    object Success : DamageReportResult()
    data class Failure(val error: Throwable) : DamageReportResult()
}

/** The report screen's state: [result] once the report was sent or failed, [isInProgress] while it is sent. */
data class ReportDamageState(val result: Result<Unit>?, val isInProgress: Boolean)

/** Cleans the user's free text before it is sent. */
fun interface SettingsRepository {
    fun sanitize(input: String?): String?
}

/** An error the backend gave for a business rule; its message is shown to the user. */
sealed class ErrorWrapper(message: String?) : Exception(message) {
    class BusinessError(message: String?) : ErrorWrapper(message) {
        fun defaultHandler(activity: Activity) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
}

/** A failed [result] goes to [onBusinessError] when it is a business error, else to the error handler. */
fun handleDefaultResult(errorHandler: ErrorHandler, result: Result<*>?, onBusinessError: (ErrorWrapper.BusinessError) -> Unit) {
    val error = (result as? Result.Failure)?.error ?: return
    if (error is ErrorWrapper.BusinessError) onBusinessError(error) else errorHandler.handle(error)
}
