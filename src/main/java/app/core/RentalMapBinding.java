/*
 * Binds a layout that holds a map fragment container. The public constructor asks mapBindings for
 * two view slots, with MAP_IDS supplying the map view's slot, and hands the cast views to the
 * superclass. It then tags the root with this binding and calls invalidateAll, which marks the
 * binding dirty and requests a rebind. No values are written to views: executeBindings only clears
 * mDirtyFlags, and hasPendingBindings reports whether any flag is set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.we.weshare.R;
import com.we.weshare.rental.map.WeShareMapViewModel;

public class RentalMapBinding extends FragmentVehicleMapBinding {

    /**
     * Sends the map view's id to slot 1 of the bindings array, which the private constructor casts
     * to FragmentContainerView; slot 0 is cast to ConstraintLayout.
     */
    public static final SparseIntArray MAP_IDS = new SparseIntArray();

    static {
        MAP_IDS.put(R.id.map, 1);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true before the first executeBindings.
     * The constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public RentalMapBinding(DataBindingComponent bindingComponent, View root) {
        // Two is the number of slots mapBindings fills; no included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, MAP_IDS));
    }

    private RentalMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (FragmentContainerView) bindings[1]);
        this.saveGps.setTag(null);
        // Tagging the root with R.id.dataBinding lets the data-binding library find this binding
        // again from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(WeShareMapViewModel viewModel) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (3 == variableId) {
            WeShareMapViewModel viewModel = (WeShareMapViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
