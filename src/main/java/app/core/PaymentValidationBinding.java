package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

/**
 * The payment validation screen's binding (the registration's payment step): its toolbar and
 * content; the screen's view model is variable 4.
 */
public class PaymentValidationBinding extends ViewDataBinding {
  private static final SparseIntArray viewIds;
  public final Toolbar toolbar;
  public final View content;
  public Object viewModel;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.content, 2);
  }

  public PaymentValidationBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private PaymentValidationBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    toolbar = (Toolbar) bindings[1];
    content = (View) bindings[2];
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (4 == variableId) {
      viewModel = variable;
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
