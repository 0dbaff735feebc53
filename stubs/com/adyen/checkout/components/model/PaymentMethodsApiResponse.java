// Stand-in for the Adyen Checkout library (com.adyen.checkout, drop-in 4.x; not served here): the
// payment methods list that the backend's getPaymentMethods answers, read by Moshi.
package com.adyen.checkout.components.model;

import java.util.List;

public class PaymentMethodsApiResponse {
    public List<PaymentMethod> paymentMethods;

    public static class PaymentMethod {
        public String name;
        public String type;
    }
}
