/*
 * Binds a DamageViewModel to a card holding a DamageList and an included major_damage_area layout.
 * Each observed source owns a bit in mDirtyFlags: LiveData changes reach onFieldChange and set
 * their bit, setViewModel sets bit 0x8, and invalidateAll sets 0x10. executeBindings takes a
 * snapshot of the flags and clears them. It then re-reads and re-registers only the LiveData whose
 * bits are set. Finally it pushes the item list, the view model and a visibility into the views
 * and runs the included binding.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.damage.list.DamageList;

import java.util.List;

public class DamageHandBinding extends DamageHandBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Seven binding slots; the root in slot 0 includes major_damage_area, whose binding is
        // stored in slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"major_damage_area"}, new int[]{2}, new int[]{R.layout.major_damage_area});
        // Views with ids but no expressions go to fixed slots 3 to 6, so the constructor can cast
        // them by index.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.DamageHand, 3);
        viewIds.put(R.id.damageHandImg, 4);
        viewIds.put(R.id.damageHandTitle, 5);
        viewIds.put(R.id.damageHandBody, 6);
    }

    public DamageHandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }
    private DamageHandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (CardView) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (DamageList) bindings[1]
            , (DamageListBinding) bindings[2]
            );
        this.DamageList.setTag(null);
        // Makes this binding the container of the included one, so the two rebind together.
        setContainedBinding(this.majorDamageHand);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Forces a full first bind before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet every mask tested in executeBindings (0x1b, 0x19,
                // 0x1a, 0x18) contains it, so a full pass follows.
                mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, because its views are bound from here.
        majorDamageHand.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (majorDamageHand.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id leaves state untouched and returns false.
        if (3 == variableId) {
            setViewModel((DamageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DamageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside masks 0x1b, 0x19, 0x1a and 0x18, so both LiveData are re-read and
            // the included binding gets the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its LiveData under the same lifecycle.
        majorDamageHand.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; unknown slots return
        // false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDelayedLoaded((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDamageItems((LiveData<List<Category>>) object, fieldId);
            case 2 :
                return onChangeMajorDamageHand((DamageListBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelDelayedLoaded(LiveData<Boolean> ViewModelDelayedLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes the next pass re-read delayedLoaded and reset the included
                    // layout's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDamageItems(LiveData<List<Category>> ViewModelDamageItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 makes the next pass re-read damageItems and hand them to the list.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMajorDamageHand(DamageListBinding MajorDamageHand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No step in executeBindings tests bit 0x4; the included binding still updates
                    // through executeBindingsOn.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving mid-pass set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDelayedLoadedGetValue = false;
        List<Category> viewModelDamageItemsGetValue = null;
        DamageViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelDelayedLoaded = null;
        LiveData<List<Category>> viewModelDamageItems = null;

        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        // With a null view model the LiveData stays null; registering null drops
                        // the old observer in slot 0, and safeUnbox turns the missing value into
                        // false.
                        if (viewModel != null) {
                            // read viewModel.delayedLoaded
                            viewModelDelayedLoaded = viewModel.delayedLoaded;
                        }
                        // Re-registering ties slot 0 to the current LiveData, so a replaced view
                        // model stops notifying through its old one.
                        updateLiveDataRegistration(0, viewModelDelayedLoaded);

                        // read ViewModel.delayedLoaded.getValue()
                        viewModelDelayedLoadedGetValue = ViewDataBinding.safeUnbox(viewModelDelayedLoaded != null ? viewModelDelayedLoaded.getValue() : null);
                }

                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.damageItems
                            viewModelDamageItems = viewModel.damageItems;
                        }
                        // A null view model or unset value reaches setItems as null.
                        updateLiveDataRegistration(1, viewModelDamageItems);

                        // read ViewModel.damageItems.getValue()
                        viewModelDamageItemsGetValue = viewModelDamageItems != null ? viewModelDamageItems.getValue() : null;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on 0x2, 0x8 or 0x10: a new list value, a new view model or a full invalidation.
            this.DamageList.setItems(viewModelDamageItemsGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only a view model change or full invalidation passes the model down.
            this.majorDamageHand.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: delayedLoaded holding true gives VISIBLE; false, null or no view model
            // gives GONE.
            this.majorDamageHand.getRoot().setVisibility(viewModelDelayedLoadedGetValue ? View.VISIBLE : View.GONE);
        }
        // Runs the included binding's own pending work right after this binding has set its
        // values.
        executeBindingsOn(majorDamageHand);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x10 before
     * any bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.delayedLoaded
        flag 1 (0x2L): viewModel.damageItems
        flag 2 (0x4L): majorDamageHand
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
