package app.core;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.major_damage_area, the damage list's report area: the report button
 * (ActionClickListener action 1) and the customer service call (action 2) of [viewModel].
 */
public abstract class DamageListBinding extends ViewDataBinding {
    public final Button reportDamageButton;
    public final Button callSupportButton;
    @Nullable
    public DamageViewModel viewModel;

    protected DamageListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button reportDamageButton, Button callSupportButton) {
        super(bindingComponent, root, localFieldCount);
        this.reportDamageButton = reportDamageButton;
        this.callSupportButton = callSupportButton;
    }

    public abstract void setViewModel(@Nullable DamageViewModel viewModel);
}
