/*
 * Binds the vehicle list screen to a VehicleListViewModel and shows or hides an "empty" include
 * and a "no internet" include based on two LiveData values. Changes come from setVariable, from
 * LiveData callbacks routed by onFieldChange, or from invalidateAll. Each of these sets bits in
 * dirtyFlags, and executeBindings later reads and clears the bits in one pass. Bit 1 marks the
 * network state, 2 the vehicle list, 4 and 8 the two includes, 16 the view model and 32 a full
 * refresh. Bits 64 and 128 are set only inside executeBindings and record whether the list was
 * non-empty or empty.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.rental.listview.VehicleList;
import com.we.weshare.rental.listview.VehicleListViewModel;

import java.util.List;

public class VehicleListBinding extends ActivityVehicleListBinding {
    /**
     * Describes the two included layouts under the root at index 0, placed in binding slots 1 and
     * 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 3 to 5, which mapBindings uses to fill the array the
     * constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"vehicle_list_empty", "vehicle_list_no_internet"}, new int[]{1, 2}, new int[]{R.layout.vehicle_list_empty, R.layout.vehicle_list_no_internet});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.vehicleListTitle, 4);
        sparseIntArray.put(R.id.vehicleList, 5);
    }

    public VehicleListBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 6-slot array: 0 is the root, 1 and 2 the includes, 3 the toolbar, 4
        // the title and 5 the list.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private VehicleListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, view, 4, (VehicleListEmptyBinding) bindings[1], (VehicleListNoInternetBinding) bindings[2], (Toolbar) bindings[3], (VehicleList) bindings[5], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        setContainedBinding(this.vehicleListEmpty);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.vehicleListNoInternet);
        // Lets the data binding library find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is handled; returning false tells the caller that this binding has no
        // such variable.
        if (3 != variableId) {
            return false;
        }
        this.viewModel = (VehicleListViewModel) variable;
        synchronized (this) {
            // Bit 16 makes executeBindings read both LiveData objects again from the new view
            // model.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        List value;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so changes that arrive during
            // binding set fresh bits for the next pass.
            this.dirtyFlags = 0L;
        }
        VehicleListViewModel vehicleListViewModel = this.viewModel;
        boolean showEmpty = false;
        // 51 is 32|16|2|1, so a full refresh, a new view model, a network change or a vehicles
        // change all recompute the empty view; 49 leaves out the vehicles bit for the no-internet
        // view.
        long viewModelDirty = 51 & dirty;
        Boolean networkUnavailableValue = null;
        boolean vehiclesEmpty = false;
        LiveData networkUnavailableData = null;
        boolean networkUnavailable = false;
        if (viewModelDirty != 0) {
            if ((49 & dirty) != 0) {
                networkUnavailableData = vehicleListViewModel != null ? vehicleListViewModel.getNetworkUnavailable() : null;
                // Registering slot 0 makes later changes to this LiveData call onFieldChange with
                // id 0; with a null view model nothing is registered there.
                updateLiveDataRegistration(0, networkUnavailableData);
                if (networkUnavailableData != null) {
                    networkUnavailableValue = (Boolean) networkUnavailableData.getValue();
                }
                // safeUnbox turns a null value into false, so an unset network value counts as
                // available.
                networkUnavailable = ViewDataBinding.safeUnbox(networkUnavailableValue);
            }
            LiveData vehiclesData = vehicleListViewModel != null ? vehicleListViewModel.getVehicles() : null;
            updateLiveDataRegistration(1, vehiclesData);
            if (vehiclesData != null) {
                value = (List) vehiclesData.getValue();
            } else {
                value = null;
            }
            // A null list leaves vehiclesEmpty false, so the empty view stays hidden until a list
            // arrives.
            if (value != null) {
                vehiclesEmpty = value.isEmpty();
            }
            if (viewModelDirty != 0) {
                if (vehiclesEmpty) {
                    // Bit 128 marks an empty list, the only case where the network value decides
                    // whether the empty view shows.
                    dirty |= 128;
                } else {
                    dirty |= 64;
                }
            }
        }
        boolean networkAvailable = false;
        if ((dirty & 128) != 0) {
            if (vehicleListViewModel != null) {
                networkUnavailableData = vehicleListViewModel.getNetworkUnavailable();
            }
            updateLiveDataRegistration(0, networkUnavailableData);
            // The network value is read again here; with a null view model the earlier value is
            // unboxed, which gives false when it is null.
            networkUnavailable = ViewDataBinding.safeUnbox(networkUnavailableData != null ? (Boolean) networkUnavailableData.getValue() : networkUnavailableValue);
            networkAvailable = !networkUnavailable;
        }
        long bindingDirty = 51 & dirty;
        // Example: the list [] with networkUnavailable false gives showEmpty true; the same list
        // with networkUnavailable true gives false, and the no-internet view shows instead.
        if (bindingDirty != 0 && vehiclesEmpty) {
            showEmpty = networkAvailable;
        }
        if (bindingDirty != 0) {
            this.vehicleListEmpty.getRoot().setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        }
        if ((dirty & 49) != 0) {
            this.vehicleListNoInternet.getRoot().setVisibility(networkUnavailable ? View.VISIBLE : View.GONE);
        }
        // The included bindings run after this one so that their own pending changes are applied
        // too.
        ViewDataBinding.executeBindingsOn(this.vehicleListEmpty);
        ViewDataBinding.executeBindingsOn(this.vehicleListNoInternet);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first, then each include, because either can
            // have pending work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.vehicleListEmpty.hasPendingBindings()) {
            return true;
        }
        if (this.vehicleListNoInternet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // All bits are replaced by the full-refresh bit 32, which passes both the 51 and 49
            // masks.
            this.dirtyFlags = 32L;
        }
        this.vehicleListEmpty.invalidateAll();
        this.vehicleListNoInternet.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order: 0 is the network LiveData, 1 the vehicles
        // LiveData, 2 and 3 the includes.
        if (localFieldId == 0) {
            return onChangeViewModelNetworkUnavailable((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelVehicles((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeVehicleListEmpty((VehicleListEmptyBinding) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeVehicleListNoInternet((VehicleListNoInternetBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNetworkUnavailable(LiveData networkStateLiveData, int fieldId) {
        // Only field id 0, meaning the whole object, marks a change; other property ids return
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelVehicles(LiveData vehicleListLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVehicleListEmpty(VehicleListEmptyBinding vehicleListEmptyBinding, int fieldId) {
        // Include changes set bits 4 and 8, which no mask in executeBindings tests; the includes
        // rebind through executeBindingsOn.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeVehicleListNoInternet(VehicleListNoInternetBinding vehicleListNoInternetBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so their LiveData observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.vehicleListEmpty.setLifecycleOwner(lifecycleOwner);
        this.vehicleListNoInternet.setLifecycleOwner(lifecycleOwner);
    }
}
