/*
 * Relays a click to whatever listener the host holds at click time, passing the bound
 * PaymentMethodItemView rather than the clicked view; nothing happens while the host's listener is
 * null.
 */
package app.core;

import android.view.View;

import com.braintreepayments.api.dropin.view.PaymentMethodItemView;

public class PaymentMethodClickListener implements View.OnClickListener {

    public final PaymentMethodsHost host;
    public final PaymentMethodItemView itemView;

    public PaymentMethodClickListener(PaymentMethodsHost presenter, PaymentMethodItemView itemView) {
        this.host = presenter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener listener = host.clickListener;
        if (listener != null) listener.onClick(itemView);
    }
}
