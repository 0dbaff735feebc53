/*
 * Component state for one payment method type; it passes the payment data and the input-valid and
 * ready flags up to the base state.
 */
package app.core;

import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod;
import com.adyen.checkout.components.model.payments.request.PaymentComponentData;

public class GooglePayComponentState extends ComponentState<GooglePayPaymentMethod> {
    public GooglePayComponentState(PaymentComponentData<GooglePayPaymentMethod> paymentComponentData, boolean isInputValid, boolean isReady, StateMetadata metadata) {
        super(paymentComponentData, isInputValid, isReady);
    }
}
