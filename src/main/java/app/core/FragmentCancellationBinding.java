/*
 * Abstract binding that holds the cancellation sheet's views and its CancelSubscriptionViewModel;
 * FragmentCancellationBindingImpl supplies setViewModel and the bindings.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** The cancellation sheet (fragment_cancellation): the end date, cancel and keep buttons. */
public abstract class FragmentCancellationBinding extends DirtyFlagsBinding {
    /**
     * Null until setViewModel; the impl's listeners check for it.
     */
    protected CancelSubscriptionViewModel mViewModel;
    public final View cancellationContent;
    public final TextView descriptionText;
    public final Button cancelButton;
    public final Button keepButton;

    /**
     * The impl passes localFieldCount 1, for its single observed LiveData.
     */
    public FragmentCancellationBinding(Object component, View root, int localFieldCount, View cancellationContent,
                                       TextView descriptionText, Button cancelButton, Button keepButton) {
        super(component, root, localFieldCount);
        this.cancellationContent = cancellationContent;
        this.descriptionText = descriptionText;
        this.cancelButton = cancelButton;
        this.keepButton = keepButton;
    }

    public CancelSubscriptionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(CancelSubscriptionViewModel viewModel);
}
