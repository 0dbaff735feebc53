/*
 * Abstract binding that holds the activation sheet's views, each set once in the constructor, and
 * the SubscriptionViewModel2 they show; FragmentActivationBindingImpl supplies setViewModel and
 * the binding work.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** The activation sheet (fragment_activation): price, next payment, payment method, pay button. */
public abstract class FragmentActivationBinding extends DirtyFlagsBinding {
    /**
     * Null until setViewModel runs; the impl's click listener and bindings read it with a null
     * check.
     */
    protected SubscriptionViewModel2 mViewModel;
    public final View activationContent;
    public final TextView descriptionText;
    public final TextView expiryText;
    public final TextView paymentMethodText;
    public final TextView cardSummaryText;
    public final Button activateButton;

    /**
     * The impl passes localFieldCount 5, one for each LiveData slot it observes.
     */
    public FragmentActivationBinding(Object component, View root, int localFieldCount, View activationContent,
                                     TextView descriptionText, TextView expiryText, TextView paymentMethodText,
                                     TextView cardSummaryText, Button activateButton) {
        super(component, root, localFieldCount);
        this.activationContent = activationContent;
        this.descriptionText = descriptionText;
        this.expiryText = expiryText;
        this.paymentMethodText = paymentMethodText;
        this.cardSummaryText = cardSummaryText;
        this.activateButton = activateButton;
    }

    public SubscriptionViewModel2 getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(SubscriptionViewModel2 viewModel);
}
