package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.item_separator, the country list's separator line (app.ItemSeparatorBinding). */
public abstract class SeparatorLayoutBinding extends ViewDataBinding {
  protected SeparatorLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
