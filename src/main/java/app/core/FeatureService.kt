package app.core

import android.app.Activity
import de.dallavex.auto.sdk.AutoIdSdk

/**
 * Starts the identity flow (de.dallavex.auto) for an order the backend created: the flow loads the
 * order, the user photographs documents and face, and the result comes back to [Activity.onActivityResult]
 * with [REQUEST_CODE]; [ItmResult] reads it. The flow hands every outcome back instead of showing
 * its own end screens, and retries a document at most Remote Config's itm_ocr_retry_count times.
 */
open class FeatureService(
    private val featureConfigService: FeatureConfigService,
    protected val registrationRepository: RegistrationRepository,
    protected val accountService: AccountService2
) {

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
