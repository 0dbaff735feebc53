/*
 * Builds the invitation screen's binding from an inflated root and then refreshes it as a whole.
 * mapBindings collects the four id'd views into slots 1 to 4, with the root in slot 0, and the
 * constructor schedules a first pass. Each executeBindings call re-reads the view model and its
 * loading LiveData, whatever dirty bits are set.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;

import app.core.BusinessProfileViewModel;

/**
 * Binds a BusinessProfileViewModel to the business-profile invitation screen: the button adds the
 * profile, and while that runs (loading, observed as field 0) the button is off and the progress
 * shows. Dirty bits: 0x1 loading, 0x2 viewModel, 0x4 full rebind.
 */
public class ActivityB2bAccountSignupBinding
    extends com.we.weshare.databinding.ActivityB2bAccountSignupBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.b2bSignUpContent, 2);
    viewIds.put(R.id.addBusinessProfileButton, 3);
    viewIds.put(R.id.loadingIndicator, 4);
  }

  public ActivityB2bAccountSignupBinding(DataBindingComponent component, View root) {
    // The 5 is the root plus the four entries of viewIds; a view missing from the layout leaves
    // its slot null.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIds));
  }

  private ActivityB2bAccountSignupBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The 1 is the number of observed fields, matching the single slot that executeBindings
    // registers.
    super(component, root, 1, (Toolbar) bindings[1], (View) bindings[2], (Button) bindings[3],
        (ProgressBar) bindings[4]);
    ((View) bindings[0]).setTag(null);
    // Tagging the root with this binding lets DataBindingUtil.getBinding find the binding from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (4 == variableId) {
      viewModel = (BusinessProfileViewModel) variable;
      rebindVariable(0x2L, 4);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    final BusinessProfileViewModel model = viewModel;
    LiveData<Boolean> loadingData = model != null ? model.getLoading() : null;
    updateLiveDataRegistration(0, loadingData);
    // A null LiveData or a null value counts as not loading; with the value true, the button is
    // disabled and the indicator is VISIBLE.
    boolean loading = loadingData != null && safeUnbox(loadingData.getValue());
    addBusinessProfileButton.setEnabled(model != null && !loading);
    loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
    // The lambda captures the model of this pass, so clicks reach a newly set model only after the
    // next pass; with no model the click action is removed.
    addBusinessProfileButton.setOnClickListener(model == null ? null : v -> model.addBusinessProfile());
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x4L);
  }

}
