/*
 * Keeps a payment component's load state under one SavedStateHandle key and exposes it as
 * LiveData. The component reports each change through onComponentStateChanged, which caches the
 * latest state, and the pay button calls onPayButtonClicked, which classifies that cached state.
 * The two meet at AWAITING_COMPONENT_INITIALIZATION: a click on a component that is not ready sets
 * it, and the next reported change resolves it to PAYMENT_READY or IDLE.
 */
package app.core

import androidx.lifecycle.LiveData

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.core.log.LogUtil
import com.adyen.checkout.core.log.Logger

internal class PaymentComponentViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Backed by the same key every setter writes, so observers see each state set below.
     */
    val componentStateLiveData: LiveData<ComponentLoadState> =
        savedStateHandle.getLiveData(COMPONENT_LOAD_STATE_KEY)

    /**
     * Latest state reported by the component and read on pay clicks. It is null before the first
     * report or whenever null is reported.
     */
    private var componentState: ComponentState<out PaymentMethodDetails>? = null

    /**
     * Function that will be called everytime the component state has changed.
     *
     * @param componentState The state of the component view with the payment method details.
     * @param confirmationRequired True if a valid state alone must not make the payment ready.
     */
    fun onComponentStateChanged(
        componentState: ComponentState<out PaymentMethodDetails>?,
        confirmationRequired: Boolean
    ) {
        Logger.v(
            TAG,
            "componentStateChanged - componentState.isInputValid: ${componentState?.isInputValid} " +
                "- componentState.isReady: ${componentState?.isReady} - confirmationRequired: $confirmationRequired"
        )

        this.componentState = componentState

        val currentState = savedStateHandle.get<ComponentLoadState>(COMPONENT_LOAD_STATE_KEY)

        // A pending click takes priority, so the state is forced whatever confirmationRequired
        // says. The return stops the second rule from also running.
        if (currentState == ComponentLoadState.AWAITING_COMPONENT_INITIALIZATION) {
            val forcedState = if (componentState?.isValid() == true) {
                ComponentLoadState.PAYMENT_READY
            } else {
                ComponentLoadState.IDLE
            }
            savedStateHandle.set(COMPONENT_LOAD_STATE_KEY, forcedState)
            return
        }

        // Otherwise a valid state is promoted to PAYMENT_READY only when no confirmation is
        // needed. An invalid state leaves the stored value untouched, so it never drops to IDLE
        // here.
        if (!confirmationRequired && componentState?.isValid() == true) {
            savedStateHandle.set(COMPONENT_LOAD_STATE_KEY, ComponentLoadState.PAYMENT_READY)
        }
    }

    /**
     * Function that will be called when the pay button is clicked.
     */
    fun onPayButtonClicked() {
        // This stays IDLE when no component state has been cached yet.
        var nextState = ComponentLoadState.IDLE

        val componentState = componentState

        Logger.v(
            TAG,
            "payButtonClicked - componentState.isInputValid: ${componentState?.isInputValid} - " +
                "componentState.isReady: ${componentState?.isReady}"
        )

        if (componentState != null) {
            // Check order matters: isInputValid false gives INVALID_UI whatever isReady is,
            // because that test runs first.
            nextState = when {
                !componentState.isInputValid -> ComponentLoadState.INVALID_UI
                componentState.isValid() -> ComponentLoadState.PAYMENT_READY
                // The awaiting state set here is what onComponentStateChanged later resolves.
                !componentState.isReady -> ComponentLoadState.AWAITING_COMPONENT_INITIALIZATION
                else -> ComponentLoadState.IDLE
            }
        }

        Logger.v(TAG, "payButtonClicked - setting state $nextState")

        savedStateHandle.set(COMPONENT_LOAD_STATE_KEY, nextState)
    }

    companion object {
        private val TAG = LogUtil.getTag()
        /**
         * This one key is shared by the LiveData and every read and write of the load state.
         */
        private const val COMPONENT_LOAD_STATE_KEY = "COMPONENT_FRAGMENT_STATE"
    }
}
