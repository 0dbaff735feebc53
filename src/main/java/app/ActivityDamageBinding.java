/*
 * Wraps the app bar and the included damage list binding, and forwards the view model, lifecycle
 * owner, invalidation and pending-binding checks to that child. Bit 0x1 marks a new view model and
 * 0x2 a full rebind. Either bit makes executeBindings pass the view model down before it runs the
 * child's own pending bindings in the same pass.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

import app.core.DamageHandBinding;
import app.core.DamageViewModel;

/**
 * Binding of activity_damage: the collapsing app bar and the included damage list (damage_list,
 * DamageHandBinding), which gets variable 3, the DamageViewModel.
 */
public class ActivityDamageBinding extends ViewDataBinding {
    /**
     * Sized for three slots: the root, the app bar and the included binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final WeShareCollapsingAppBar damageAppBar;
    public final DamageHandBinding damageContent;
    private DamageViewModel viewModel;
    /**
     * The -1 start never reaches a pass, because invalidateAll in the constructor sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        // The include sits in the root (slot 0), and its binding, inflated from damage_list, lands
        // in slot 2.
        includedLayouts.setIncludes(0, new String[]{"damage_list"}, new int[]{2}, new int[]{R.layout.damage_list});
        viewIds.put(R.id.damageAppBar, 1);
    }

    public ActivityDamageBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ActivityDamageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        damageAppBar = (WeShareCollapsingAppBar) bindings[1];
        damageContent = (DamageHandBinding) bindings[2];
        // Registers this binding as the include's container, so the child's rebind requests are
        // routed to this binding.
        setContainedBinding(damageContent);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 3) {
            viewModel = (DamageViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Notifies listeners of property 3 so that observers of this binding see the new view
            // model.
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child observes its own LiveData, so it needs the same owner for its observations to
        // follow this screen's lifecycle.
        damageContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // child gets the view model, which is null if none was set yet.
        if ((flags & 0x3L) != 0) {
            damageContent.setViewModel(viewModel);
        }
        // Runs the child's pending bindings now, inside this pass, rather than leaving them for a
        // later frame.
        executeBindingsOn(damageContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checks its own flags first and then the child's, so a dirty include alone still reports
        // pending bindings.
        return damageContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidates the child too, since its flags are kept apart from this binding's.
        damageContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
