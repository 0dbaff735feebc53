/*
 * Holds the registration failure screen's views, which are found once by id, and stores its view
 * model. Binding runs no code, never reports pending work and ignores field changes.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import app.core.BaseActivityBinding;
import app.core.RegistrationFailedViewModel;

/**
 * Binds R.layout.activity_registration_failed: the toolbar, the animation and the two texts of
 * the layout. Variable 4 holds the RegistrationFailedViewModel; no view reads from it.
 */
public class RegistrationFailedBinding extends BaseActivityBinding {
  private static final SparseIntArray viewIds;
  private RegistrationFailedViewModel viewModel;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.animation, 2);
    viewIds.put(R.id.title, 3);
    viewIds.put(R.id.subtitle, 4);
  }

  public RegistrationFailedBinding(DataBindingComponent component, View root) {
    // Five slots: the root at 0, toolbar at 1, animation at 2, title at 3 and subtitle at 4.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIds));
  }

  private RegistrationFailedBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The base constructor takes the views in a different order from their slots: root, animation,
    // title, subtitle, then toolbar.
    super(component, root, 0, (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4], (Toolbar) bindings[1]);
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (4 == variableId) {
      // The view model is stored without a rebind, because executeBindings reads nothing.
      viewModel = (RegistrationFailedViewModel) variable;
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
    // Only schedules a rebind, which runs the empty executeBindings.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so there is no change to handle.
    return false;
  }
}
