/*
 * Maps the layout's views into two binding slots, with the headline in slot 1. It rebinds the view
 * model's headline LiveData whenever the view model changes or that LiveData emits.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.we.weshare.R;

/** Binds a ChargingOnboardingViewModel to activity_onboarding_charging: slot 0 is its headline. */
public class ChargingBinding extends ActivityOnboardingChargingBinding {
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.headline, 1);
    }

    public ChargingBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIds));
    }

    private ChargingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ChargingOnboardingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 marks the view model dirty before a rebind is requested, while invalidateAll
            // marks 0x4.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the view model, and any other id is refused with false.
        if (3 == variableId) {
            setViewModel((ChargingOnboardingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        LiveData<TextResource> data = mViewModel != null ? mViewModel.getHeadline() : null;
        // Registering the LiveData as observed field 0 makes its changes trigger another rebind. A
        // null view model gives a null LiveData and a null headline text.
        updateLiveDataRegistration(0, data);
        TextResource text = data != null ? data.getValue() : null;
        headline.setText(text != null ? text.resolve(getRoot().getContext()) : null);
    }

    @Override
    public void invalidateAll() {
        invalidateAll(0x4L);
    }

}
