// Stand-in for the Adyen Checkout library (not served here): a payment component's state.
package com.adyen.checkout.components;

public class PaymentComponentState<T> {
}
