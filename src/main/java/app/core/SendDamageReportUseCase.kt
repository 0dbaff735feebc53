package app.core

import com.we.weshare.http.assets.dto.CreateDamageReportRequest
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends a damage report, including the image data, to the assets API.
 */
internal class SendDamageReportUseCase(
    private val assetsApi: RentalApi2,
    private val sanitizeUserInput: SettingsRepository
) {

    /**
     * @param position [VehiclePosition]
     * @param imageData Image data.
     * @param reportDetails Details about the report, sanitized before sending.
     * @param collectResult Collected information about the damage.
     */
    suspend operator fun invoke(
        position: VehiclePosition,
        imageData: ByteArray,
        reportDetails: String?,
        collectResult:CollectDamageResult
    ) : DamageReportResult {

        // The final flag is true only when collection was skipped, and the free text is sanitized
        // first.
        val payload = CreateDamageReportRequest(
            collectResult.type(),
            collectResult.details(),
            position.label,
            sanitizeUserInput.sanitize(reportDetails),
            collectResult is CollectDamageResult.Skipped
        )

        // Throws only on cancellation. Other thrown errors and non-2xx responses both become Failure.
        return try {
            // A non-2xx Response is wrapped in HttpException, so the caller sees its code.
            assetsApi.createDamageReport(payload, imageData).run {
                if (isSuccessful) DamageReportResult.Success
                else DamageReportResult.Failure(HttpException(this))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            DamageReportResult.Failure(t)
        }
    }
}
