/*
 * Wires the damage report area's two buttons to ActionClickListener, each with its own action
 * number and this binding as host, and stores the DamageViewModel. No view takes a value from the
 * model, so nothing is observed and executeBindings only clears the flags.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.we.weshare.R;

/** DamageListBinding's buttons call ActionClickListener with this binding as their host. */
public class DamageListBindingImpl extends DamageListBinding implements ActionClickListener.ActionHost {
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 keeps a bind pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.reportDamageButton, 1);
        viewIds.put(R.id.callSupportButton, 2);
    }

    public DamageListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 3 entries: index 0 for the view whose tag is cleared and indexes 1 and 2 for the
        // buttons, as set in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private DamageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is registered here.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Listeners are set once, at construction, with this binding as host; a model set later
        // needs no new listeners.
        reportDamageButton.setOnClickListener(new ActionClickListener(this, 1));
        callSupportButton.setOnClickListener(new ActionClickListener(this, 2));
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable DamageViewModel viewModel) {
        this.viewModel = viewModel;
        // Only property 3 is notified; no bit is set and no rebind requested, as no view here
        // depends on the model.
        notifyPropertyChanged(3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 3) {
            setViewModel((DamageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since no field is ever registered and no change can trigger a rebind.
        return false;
    }
}
