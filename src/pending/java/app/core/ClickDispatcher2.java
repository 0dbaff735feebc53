/*
 * Routes a view click to one of several handlers chosen by kind, which is fixed at construction
 * along with two objects that the chosen branch casts to its own types. Each branch hands those
 * objects to a listener or static helper, and every branch except kind 0 also passes the clicked
 * view. A pair that doesn't match its kind fails with ClassCastException only when the click
 * arrives.
 */
package app.core;

import android.view.View;

import com.appboy.models.cards.CaptionedImageCard;
import com.appboy.ui.widget.CaptionedImageCardView;

import de.dallavex.auto.sdk.defaults.legacy.HasDocumentsConfirmDefaultView;
import de.dallavex.auto.ui.select.adapter.CountriesAdapter;
import de.dallavex.identityvideo.utils.DialogUtils;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Kind 2 and any value other than 0, 1, 3 or 4 reach the default branch, so such instances
        // must carry a View.OnClickListener as first.
        switch (this.kind) {
            case 0:
                PaymentMethodsAdapter adapter = (PaymentMethodsAdapter) this.first;
                PaymentMethod paymentMethod = (PaymentMethod) this.second;
                Intrinsics.checkNotNullParameter(adapter, "");
                Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                PaymentMethodsAdapter.Listener listener = adapter.listener;
                // When the adapter has no listener attached, the click is dropped and nothing else
                // happens.
                if (listener != null) {
                    listener.onPaymentMethodClick(paymentMethod);
                    return;
                }
                return;
            case 1:
                CaptionedImageCardView.b((CaptionedImageCardView) this.first, (CaptionedImageCard) this.second, view);
                return;
            case 3:
                HasDocumentsConfirmDefaultView.e((HasDocumentsConfirmDefaultView) this.first, (Runnable) this.second, view);
                return;
            case 4:
                CountriesAdapter.e((CountriesAdapter) this.first, (CountriesAdapter.Holder) this.second, view);
                return;
            default:
                // Here first must be a View.OnClickListener and second an
                // androidx.appcompat.app.d, otherwise the casts throw on click.
                DialogUtils.a((View.OnClickListener) this.first, (androidx.appcompat.app.d) this.second, view);
                return;
        }
    }
}
