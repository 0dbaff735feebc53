/*
 * Keeps the cancellation confirmation in step with its view model. The constructor takes the
 * mapped views, hooks Done to the model's close and requests a first full bind. setVariable stores
 * the model, marks bit 0x2 and asks for a rebind. executeBindings then observes the description
 * state in LiveData slot 0 and redraws the text, whatever bits were set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.we.weshare.R;

/** Binds a CancelConfirmationViewModel (variable 3) to activity_cancellation_success: slot 0 is getDescriptionState; Done closes. */
public class ActivityCancellationSuccessBindingImpl extends ActivityCancellationSuccessBinding {
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cancellationSuccessAppBar, 1);
        viewIds.put(R.id.descriptionText, 2);
        viewIds.put(R.id.doneButton, 3);
    }

    public ActivityCancellationSuccessBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
    }

    private ActivityCancellationSuccessBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (Toolbar) bindings[1], (TextView) bindings[2], (Button) bindings[3]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Looked up on each tap, so a model set after construction is used, and a tap with none
        // set is ignored.
        doneButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.close();
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            mViewModel = (CancelConfirmationViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // No view model leaves data null: slot 0's registration is cleared and the description
        // goes away.
        LiveData<TextResource> data = mViewModel != null ? mViewModel.getDescriptionState() : null;
        updateLiveDataRegistration(0, data);
        TextResource text = data != null ? data.getValue() : null;
        // The description is also GONE while the LiveData has no value, so it takes no layout
        // space.
        descriptionText.setVisibility(text != null ? View.VISIBLE : View.GONE);
        descriptionText.setText(text != null ? text.resolve(getRoot().getContext()) : null);
    }

    @Override
    public void invalidateAll() {
        invalidateAll(0x4L);
    }

}
