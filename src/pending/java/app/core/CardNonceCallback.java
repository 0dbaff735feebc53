/*
 * Callback for card nonce creation that reports each outcome to the BraintreeFragment it holds,
 * ending with the string "card.nonce-failed" or "card.nonce-received".
 */
package app.core;

import com.braintreepayments.api.BraintreeFragment;

public final class CardNonceCallback
implements PaymentNonceCallback {
    public final BraintreeFragment fragment;

    public CardNonceCallback(BraintreeFragment braintreeFragment) {
        this.fragment = braintreeFragment;
    }

    @Override
    public void onError(Exception exception) {
        // The exception is handed to v before the failure string goes to y.
        this.fragment.v(exception);
        this.fragment.y("card.nonce-failed");
    }

    @Override
    public void onSuccess(PaymentNonce nonce) {
        BraintreeFragment braintreeFragment = this.fragment;
        NonceListenerCall listenerCall = new NonceListenerCall(braintreeFragment, nonce);
        // The order is s(), x with the listener call, the nonce added at index 0 of i, x with a
        // NonceCreatedCall, then the received string last.
        braintreeFragment.s();
        braintreeFragment.x(new BraintreeFragment.d(braintreeFragment, listenerCall));
        braintreeFragment = this.fragment;
        braintreeFragment.i.add(0, nonce);
        braintreeFragment.x(new NonceCreatedCall(braintreeFragment, nonce));
        this.fragment.y("card.nonce-received");
    }
}
