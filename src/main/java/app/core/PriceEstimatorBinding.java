/*
 * Data binding for the price estimator activity's layout. It looks the toolbar and fragment
 * container up once through the id table and passes them to the base binding. With no variables
 * and no observed fields, each binding hook does nothing or returns false.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.we.weshare.R;

/** Binds activity_price_estimator; it has no variables. */
public class PriceEstimatorBinding extends ActivityPriceEstimatorBinding {
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0 of the mapped array is the layout root and these views take slots 1 and 2, which is
    // why mapBindings is asked for 3 entries.
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.fragmentContainer, 2);
  }

  public PriceEstimatorBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private PriceEstimatorBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (Toolbar) bindings[1], (FrameLayout) bindings[2]);
    ((View) bindings[0]).setTag(null);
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
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
