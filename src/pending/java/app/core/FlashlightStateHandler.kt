/*
 * Reacts to each FlashLightUiState from the view model. Success and message states show a message
 * through vm.notificationManager. Errors are routed by type: two known exception types map to
 * fixed error strings, and any other throwable goes to vm.errorHandler.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.http.error.FeatureNotSupportedException
import com.we.weshare.http.error.WeShareNetworkException

class FlashlightStateHandler(
    private val vm: FlashLightViewModel,
) : (FlashLightUiState) -> Unit {

    override fun invoke(state: FlashLightUiState) {
        // A Success whose flag is false shows nothing.
        when (state) {
            is FlashLightUiState.Success -> if (state.success) {
                vm.notificationManager.showMessage(R.string.banner_flashlights_success)
            }
            is FlashLightUiState.Message -> {
                vm.notificationManager.showMessage(state.messageRes)
            }
            is FlashLightUiState.Error -> {
                val error = state.throwable
                // If a throwable matches both exception types, the first branch wins.
                when {
                    error is FeatureNotSupportedException ->
                        AppUtils.logError(vm.notificationManager, R.string.error_2250)
                    error is WeShareNetworkException ->
                        AppUtils.logError(vm.notificationManager, R.string.error_car_flashlights)
                    else -> vm.errorHandler.handle(error)
                }
            }
        }
    }
}
