/*
 * Binds the separator row's layout with no variables, observed fields or dirty state: every
 * binding callback does nothing, and the binding never reports pending work.
 */
package app;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.we.weshare.R;

import app.core.SeparatorLayoutBinding;

/** The country list's separator line: it binds no value. */
public class ItemSeparatorBinding extends SeparatorLayoutBinding {

  public ItemSeparatorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Tagging the root with this binding lets the data binding library find the binding again from
    // the view.
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
