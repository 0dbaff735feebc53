/*
 * Finds the sheet's views by id, wires cancel to cancel() and keep to dismiss(), and observes the
 * view model's message LiveData in slot 0. Each rebind writes that message's resolved text into
 * the description. setViewModel raises bit 0x2 and invalidateAll raises 0x4.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.we.weshare.R;

/** Binds a CancelSubscriptionViewModel to fragment_cancellation: slot 0 is messageStore. */
public class FragmentCancellationBindingImpl extends FragmentCancellationBinding {
    /**
     * Index 0 of the bindings array is the root; the three views follow.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.descriptionText, 1);
        viewIds.put(R.id.cancelButton, 2);
        viewIds.put(R.id.keepButton, 3);
    }

    public FragmentCancellationBindingImpl(DataBindingComponent component, View root) {
        // 4 slots: the root plus three views with ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
    }

    private FragmentCancellationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 1 covers slot 0, the message LiveData.
        super(component, root, 1, (View) bindings[0], (TextView) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Clicks do nothing while no view model is set.
        cancelButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.cancel();
        });
        // The keep button only dismisses; nothing is changed.
        keepButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.dismiss();
        });
        invalidateAll();
    }

    @Override
    public void setViewModel(CancelSubscriptionViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 1, just above slot 0.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the model comes through setViewModel.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared first, so changes during binding schedule another pass.
            dirtyFlags = 0L;
        }
        LiveData<TextResource> message = mViewModel != null ? mViewModel.getMessageStore() : null;
        // Registering the LiveData makes message changes trigger a rebind; null unregisters the
        // slot.
        updateLiveDataRegistration(0, message);
        TextResource text = message != null ? message.getValue() : null;
        // Without a model or a message the text is null and shows as empty.
        descriptionText.setText(text != null ? text.resolve(getRoot().getContext()) : null);
    }

    @Override
    public void invalidateAll() {
        // Bit 2, above setViewModel's 0x2.
        invalidateAll(0x4L);
    }

}
