/*
 * Input for BACS direct debit payment component data built on ft4. Its override of a() is true
 * only when the parent's a() is true and mode equals 2, so a mode of 1 makes it false whatever the
 * parent returns.
 */
package app.core

import com.adyen.checkout.components.model.payments.request.BacsDirectDebitPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import app.core.ft4

class BacsDirectDebitInput(
    paymentComponentData: PaymentComponentData<BacsDirectDebitPaymentMethod>,
    storePaymentEnabled: Boolean,
    isValidOnInit: Boolean,
    private val mode: Int,
) : ft4<BacsDirectDebitPaymentMethod>(paymentComponentData,
    storePaymentEnabled,
    isValidOnInit) {

    override fun a(): Boolean = super.a() && mode == 2
}
