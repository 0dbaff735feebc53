/*
 * Card payment component state: the payment data and the input-valid and ready flags go to the ft4
 * base, and an optional listener stays public.
 */
package app.core

import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData

import app.core.ft4
import app.core.tc0

class CardComponentState(
    paymentComponentData: PaymentComponentData<CardPaymentMethod>?,
    isInputValid: Boolean,
    isReady: Boolean,
    val listener: tc0?,
    binValue: String,
    detail: String?,
) : ft4<CardPaymentMethod>(paymentComponentData, isInputValid, isReady)
