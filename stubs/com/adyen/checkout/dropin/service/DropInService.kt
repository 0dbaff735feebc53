// Stand-in for the Adyen Checkout library (not served here): the service the drop-in calls to make
// the payments and details calls through the app's backend. The drop-in's own screens need
// Adyen's servers and are not rebuilt.
package com.adyen.checkout.dropin.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.PaymentComponentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

abstract class DropInService : Service(), CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    abstract fun onPaymentsCallRequested(state: PaymentComponentState<*>, json: JSONObject)

    abstract fun onDetailsCallRequested(actionComponentData: ActionComponentData, detailsJson: JSONObject)

    /** The drop-in's screens, which would show the result, are not rebuilt: nothing takes it. */
    protected fun sendResult(result: DropInServiceResult) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
