package app.core

import android.app.Activity
import com.we.weshare.core.model.DriversLicenseType
import de.dallavex.auto.sdk.AutoIdSdk

/**
 * Starts the identity flow (de.dallavex.auto) for an order the backend created: the flow loads the
 * order, the user photographs documents and face, and the result comes back to [Activity.onActivityResult]
 * with [REQUEST_CODE]; [ItmResult] reads it. The flow hands every outcome back instead of showing
 * its own end screens; Remote Config's itm_ocr_retry_count is handed to it as its OCR attempt limit
 * (no file of the flow counts the attempts against it).
 */
open class FeatureService(
    private val featureConfigService: FeatureConfigService,
    protected val registrationRepository: RegistrationRepository,
    protected val accountService: AccountService2
) {

    /** The account whose registration steps the identity step reads and refreshes. */
    val registrationState: AccountService2 get() = accountService

    /** Creates the identity order the flow is started with (request: a revalidation order). */
    val validator = Validator()

    inner class Validator {
        fun validate(request: Boolean, licenseType: DriversLicenseType) =
            registrationRepository.createOrderId(request, licenseType)
    }

    fun launch(activity: Activity, orderId: String) {
        AutoIdSdk.initSdk(activity)
        val sdk = AutoIdSdk.getSdk()
        sdk.parameterManager.setOrderId(orderId)
        sdk.parameterManager.setWaitResult(false)
        sdk.maxOcrAttempts = featureConfigService.itmOcrRetryCount()
        sdk.flowManager.startMainFlow(activity, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 1226
    }
}
