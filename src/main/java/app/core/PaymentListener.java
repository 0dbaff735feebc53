/*
 * Callback pair, each method taking the triggering View: one for a back request and one for a
 * payment update.
 */
package app.core;

import android.view.View;

public interface PaymentListener {
    public void onBackRequested(View view);

    public void onPaymentUpdated(View view);
}
