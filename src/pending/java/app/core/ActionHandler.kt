/*
 * Maps one integer kind onto a payment-action family and answers, for that family, which action
 * type strings it covers, whether an action matches, whether it is supported, and whether the
 * handler is available. Kinds 0 to 3 pick 3DS2, QR code, redirect and voucher, and any other value
 * falls to the SDK branch. isMatchingAction builds on actionTypes and, for kind 1, on
 * isSupportedAction. createViewModel casts the owner and configuration to the types the kind
 * expects and gets the component from a ViewModelProvider, so one owner's store keeps one instance
 * per component class.
 */
package app.core

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.adyen.checkout.qrcode.QRCodeComponent

/**
 * Provides the action components for 3DS2, QR code, redirect, voucher and SDK actions,
 * selected by [kind].
 */
internal class ActionHandler(val kind: Int) : ActionHandlerBase {
    /**
     * Only kind 1 consults a payment-method list, and kind 3 accepts every action; all other kinds
     * report nothing as supported.
     */
    override fun isSupportedAction(action: Action): Boolean = when (kind) {
        0 -> false
        1 -> action.paymentMethodType in QrCodePaymentMethods.types
        2 -> false
        3 -> true
        else -> false
    }
    /**
     * Kind 3 is the only one reported unavailable; any kind outside 0 to 3 counts as available.
     */
    override fun isAvailable(): Boolean = when (kind) {
        0 -> true
        1 -> true
        2 -> true
        3 -> false
        else -> true
    }
    /**
     * This is a getter, so a new list is built on every read; the else branch makes every unlisted
     * kind, negative values included, an SDK handler.
     */
    val actionTypes: List<String>
        get() = when (kind) {
            0 -> listOf(
                "threeDS2Fingerprint",
                "threeDS2Challenge",
                "threeDS2"
            )
            1 -> listOf("qrCode")
            2 -> listOf("redirect")
            3 -> listOf("voucher")
            else -> listOf("sdk")
        }

    /**
     * Every kind requires the action type to be in actionTypes. For example, a qrCode action whose
     * payment method is not in the QR list still matches kind 1 if it is a QrCodeAction with a
     * non-empty url; any other action class gives null there and fails.
     */
    override fun isMatchingAction(action: Action): Boolean =
        when (kind) {
            0 -> actionTypes.contains(action.type)
            1 -> actionTypes.contains(action.type) &&
                    (isSupportedAction(action) ||
                            (action as? QrCodeAction)?.url?.isNotEmpty() == true)
            2 -> actionTypes.contains(action.type)
            3 -> actionTypes.contains(action.type) &&
                            action.paymentMethodType in VoucherPaymentMethods.types
            else -> actionTypes.contains(action.type) &&
                            action.paymentMethodType in SdkPaymentMethods.types
        }

    /**
     * Each branch casts without checking, so an owner that is not a ViewModelStoreOwner, or a
     * configuration of the wrong class for the kind, throws ClassCastException before any factory
     * is built.
     */
    fun createViewModel(owner: ComponentOwner,
                        application: Application,
                        configuration: ActionConfiguration
    ): ActionComponent = when (kind) {
            0 -> {
                val threeDS2Configuration = configuration as ThreeDS2Configuration
                val storeOwner = owner as ViewModelStoreOwner
                val factory = ThreeDS2ComponentFactory(
                    owner,
                    null,
                    application,
                    threeDS2Configuration,
                    ThreeDS2Repository(),
                    ThreeDS2Serializer(),
                    RedirectDelegate()
                )
                // If the store already holds a ThreeDS2Component, ViewModelProvider returns it,
                // and the factory is only used the first time.
                ViewModelProvider(storeOwner, factory).get(ThreeDS2Component::class.java)
            }
            1 -> {
                val qrCodeConfiguration = configuration as QRCodeConfiguration
                val storeOwner = owner as ViewModelStoreOwner
                val factory = QRCodeComponentFactory(
                    owner,
                    null,
                    application,
                    qrCodeConfiguration,
                    RedirectDelegate()
                )
                ViewModelProvider(storeOwner, factory).get(QRCodeComponent::class.java)
            }
            2 -> {
                val redirectConfiguration = configuration as CheckoutConfig
                val storeOwner = owner as ViewModelStoreOwner
                val factory = RedirectComponentFactory(
                    owner,
                    null,
                    application,
                    redirectConfiguration,
                    RedirectDelegate()
                )
                ViewModelProvider(storeOwner, factory).get(RedirectActionComponent::class.java)
            }
            3 -> {
                val voucherConfiguration = configuration as AdyenConfiguration
                val storeOwner = owner as ViewModelStoreOwner
                val factory = VoucherComponentFactory(
                    owner,
                    null,
                    application,
                    voucherConfiguration
                )
                ViewModelProvider(storeOwner, factory).get(VoucherActionComponent::class.java)
            }
            else -> {
                val sdkConfiguration = configuration as SdkConfiguration
                val storeOwner = owner as ViewModelStoreOwner
                val factory = SdkComponentFactory(
                    owner,
                    null,
                    application,
                    sdkConfiguration
                )
                ViewModelProvider(storeOwner, factory).get(SdkActionComponent::class.java)
            }
        }
}
