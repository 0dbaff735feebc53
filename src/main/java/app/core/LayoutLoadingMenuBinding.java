/*
 * Shows the side menu's loading layout only while the view model's loading LiveData holds true.
 * Setting the view model, or a change in the observed LiveData, sets a dirty bit and asks for a
 * rebind. executeBindings then reads and clears the bits under the lock, re-registers the LiveData
 * in local field slot 0 and sets the root's visibility. The constructor calls invalidateAll, so
 * the first pass applies the starting state.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The binding of the side menu's loading layout {@code layout_loading_menu} (included by
 * {@code fragment_menu}): shown while the menu's state loads.
 */
public class LayoutLoadingMenuBinding extends LottieBinding {

    /** Bits: 0x1 the loading state, 0x2 the view model, 0x4 full rebind. */
    private long dirtyFlags = -1L;

    public LayoutLoadingMenuBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the four tagged views, the root and three children, into slots 0 to
        // 3; no include or view-id maps are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutLoadingMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the loading LiveData; slot 1 is the animation and
        // slots 2 and 3 the two texts.
        super(bindingComponent, root, 1, (LottieAnimationView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        root.setTag(com.we.weshare.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(MainMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            // Variable id 4 is the view model; any other id returns false, so the caller knows
            // this binding does not hold it.
            setViewModel((MainMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing the bits together under the lock means a change marked during this
        // pass stays pending for the next one.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
        // Swaps the LiveData watched in slot 0 when the view model changes, and stops watching
        // when it is null.
        updateLiveDataRegistration(0, loading);
        // safeUnbox turns a null value into false, so a missing view model or value hides the
        // root.
        boolean isLoading = safeUnbox(loading != null ? loading.getValue() : null);
        if ((flags & 0x7L) != 0L) {
            core.ViewVisibilityKt.showIf(getRoot(), isLoading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) of slot 0 counts, and returning true makes the
        // binding rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
