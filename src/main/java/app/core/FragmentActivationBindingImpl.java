/*
 * Looks up the sheet's views by id once, wires the button to activate(), and on every rebind reads
 * the view model's five LiveData values into the views. setViewModel raises dirty bit 0x20 and
 * invalidateAll raises 0x40, but executeBindings clears every flag and rebinds all views whichever
 * bit was set.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.we.weshare.R;

/**
 * Binds a SubscriptionViewModel2 to fragment_activation: slots 0-4 are subscribeDescription,
 * expiryDate, paymentMethodLabel, cardSummary and isBusy (the button is off while busy); the button
 * activates.
 */
public class FragmentActivationBindingImpl extends FragmentActivationBinding {
    /**
     * Maps each view id to its index in the bindings array; index 0 is the root, so the array
     * needs 6 entries.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.descriptionText, 1);
        viewIds.put(R.id.expiryText, 2);
        viewIds.put(R.id.paymentMethodText, 3);
        viewIds.put(R.id.cardSummaryText, 4);
        viewIds.put(R.id.activateButton, 5);
    }

    public FragmentActivationBindingImpl(DataBindingComponent component, View root) {
        // mapBindings walks the root and fills a 6-entry array, placing each view whose id is in
        // viewIds at its index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
    }

    private FragmentActivationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 5 matches slots 0-4 used in executeBindings.
        super(component, root, 5, (View) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Tags the root so the binding can be found again from its view.
        root.setTag(R.id.dataBinding, this);
        // A click does nothing while no view model is set.
        activateButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.activate();
        });
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void setViewModel(SubscriptionViewModel2 viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 5 lies above the five slot numbers; requestRebind then schedules
            // executeBindings.
            dirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the view model only arrives through setViewModel.
        return false;
    }

    /**
     * Registers the LiveData in the slot so that its changes trigger a rebind, then reads the
     * current value. A null LiveData unregisters the slot and yields null.
     */
    private <T> T value(int slot, LiveData<T> data) {
        updateLiveDataRegistration(slot, data);
        return data != null ? data.getValue() : null;
    }

    /**
     * A null resource gives null text, which the TextView shows as empty.
     */
    private static String text(TextResource resource, Context context) {
        return resource != null ? resource.resolve(context) : null;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before reading, so a change made during this pass requests another
            // one.
            dirtyFlags = 0L;
        }
        Context context = getRoot().getContext();
        SubscriptionViewModel2 model = mViewModel;
        descriptionText.setText(text(value(0, model != null ? model.getSubscribeDescription() : null), context));
        // The expiry date is the string resource's format argument; with no model or no value,
        // null is passed in.
        expiryText.setText(context.getString(R.string.weshareplus_subscribe_sheet_expiry,
                value(1, model != null ? model.getExpiryDate() : null)));
        paymentMethodText.setText(text(value(2, model != null ? model.getPaymentMethodLabel() : null), context));
        cardSummaryText.setText(value(3, model != null ? model.getCardSummary() : null));
        // safeUnbox turns null into false, so the button stays enabled until busy is true. For
        // example, busy=true gives setEnabled(false).
        activateButton.setEnabled(!safeUnbox(value(4, model != null ? model.isBusy() : null)));
    }

    @Override
    public void invalidateAll() {
        // Bit 6, above setViewModel's 0x20.
        invalidateAll(0x40L);
    }

}
