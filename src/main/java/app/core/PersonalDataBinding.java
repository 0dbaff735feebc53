/*
 * Binds the personal data screen: a collapsing app bar inside a coordinator layout plus two
 * included layouts. It observes the view model's isLocked LiveData, shows exactly one of the two
 * included layouts depending on it, and passes the view model down to both. setVariable,
 * onFieldChange and invalidateAll only set bits in dirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the same lock and applies just the parts
 * whose bits were set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel;

public class PersonalDataBinding extends AbstractPersonalDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final PersonalDataPrivateBinding privateBinding;
    public final BaseDataBinding privateAndBusinessBinding;
    /**
     * Bit 1 marks a change in the isLocked value, bit 2 a new view model, bit 4 a full
     * invalidation; any nonzero value means a rebind is pending.
     */
    public long dirtyFlags;

    static {
        // Four bound views: index 0 is the root coordinator layout, 1 and 2 are the included
        // layouts placed inside it, and 3 is the app bar found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"activity_personal_data_private", "activity_personal_data_private_and_business"}, new int[] {1, 2}, new int[] { R.layout.activity_personal_data_private, R.layout.activity_personal_data_private_and_business});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
    }

    public PersonalDataBinding(final DataBindingComponent ob, final View view) {
        // mapBindings walks the view tree once and returns the views in an array at those indices.
        this(ob, view, ViewDataBinding.mapBindings(ob, view, 4, PersonalDataBinding.sIncludes, PersonalDataBinding.sViewsWithIds));
    }

    private PersonalDataBinding(final DataBindingComponent ob, final View view, final Object[] os) {
        // The 1 is the number of observed fields; slot 0 is used for the isLocked LiveData.
        super(ob, view, 1, (WeShareCollapsingAppBar) os[3], (CoordinatorLayout) os[0]);
        // Replaced at once by invalidateAll below, which sets the flags to 4.
        this.dirtyFlags = -1L;

        coordinatorLayout.setTag(null);
        this.privateBinding = (PersonalDataPrivateBinding)os[1];

        if (this.privateBinding != null) {
            this.setContainedBinding(this.privateBinding);
        }
        this.privateAndBusinessBinding = (BaseDataBinding)os[2];

        if (this.privateAndBusinessBinding != null) {
            this.setContainedBinding(this.privateAndBusinessBinding);
        }
        // Tagging the root lets the binding library find this binding again from the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        // Variable id 4 is the view model; any other id returns false and changes nothing.
        if (4 == n) {
            this.viewModel = (PersonalDataViewModel)o;
            synchronized (this) {
                // The same lock guards the read-and-clear in executeBindings, so this bit cannot
                // be lost between the snapshot and the reset.
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
            this.requestRebind();
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear in one locked step: a change arriving during the rebind sets fresh
        // bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PersonalDataViewModel v = this.viewModel;
        PersonalDataViewModel model = null;
        boolean y2 = false;
        // Mask 7 covers all three bits, so a lock change, a new view model or a full invalidation
        // all recompute visibility.
        final long n = dirtyFlags & 0x7L;
        boolean y;
        if (n != 0L) {
            LiveData isLocked = null;
            if (v != null) {
                isLocked = v.isLocked;
            }
            // Registers slot 0 on the current isLocked each pass, so a new view model moves
            // observation to its LiveData, and a null one drops it.
            this.updateLiveDataRegistration(0, isLocked);
            // safeUnbox turns a missing LiveData or a null value into false; e.g. with no view
            // model y is false and y2 true, so the private layout shows.
            y = ViewDataBinding.safeUnbox(isLocked != null ? (Boolean) isLocked.getValue() : null);
            y2 = ViewDataBinding.safeUnbox(!y);
            // Mask 6 means a new view model or a full invalidation; a mere lock change does not
            // push the model to the included bindings again.
            if ((dirtyFlags & 0x6L) != 0x0L && v != null) {
                model = v;
            }
        }
        else {
            y = false;
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.privateBinding.setViewModel(model);
            this.privateAndBusinessBinding.setViewModel(model);
        }
        if (n != 0L) {
            // Exactly one included layout is visible: the private one when unlocked, the
            // private-and-business one when locked.
            PersonalDataAdapters.setVisible(this.privateBinding.getRoot(), y2);
            PersonalDataAdapters.setVisible(this.privateAndBusinessBinding.getRoot(), y);
        }
        // Included bindings then apply their own pending work, including the view model just
        // passed to them.
        executeBindingsOn(this.privateBinding);
        executeBindingsOn(this.privateAndBusinessBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has dirty bits or either included binding has work.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.privateBinding.hasPendingBindings()) {
            return true;
        }
        return this.privateAndBusinessBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing; bit 4 already passes both masks in executeBindings, so
            // every branch runs.
            dirtyFlags = 4L;
        }
        this.privateBinding.invalidateAll();
        this.privateAndBusinessBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b = false;
        // Only slot 0, the isLocked LiveData, is observed here; field id 0 signals a value change
        // and sets bit 1.
        if (n != 0) {
            return false;
        }
        LiveData lockState = (LiveData) o;
        if (n2 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                b = true;
            }
        }
        return b;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included bindings observe their LiveData as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.privateBinding.setLifecycleOwner(lifecycleOwner);
        this.privateAndBusinessBinding.setLifecycleOwner(lifecycleOwner);
    }
}
