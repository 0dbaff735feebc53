/*
 * Hands the view model's two PriceViewStates and its reserve view model to the three included
 * bindings, which do their own LiveData work. This binding observes nothing itself; it only passes
 * variables down and drives the children. Its lifecycle owner, bind passes, pending checks and
 * full invalidation all go on to the three includes, so they stay in step with the sheet.
 */
package app.core;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.we.weshare.R;

/**
 * Binds an EstimationResultsViewModel (variable 1) to fragment_estimation_results, the price
 * estimate sheet: the included standard price (standardPriceLayout, without a selection box) and the
 * WeShare+ option (priceOptionLayout), each a view_estimated_price bound to its PriceViewState, and
 * the reserve button (reserveActionLayout, register_reserve_action_button).
 */
public class EstimationResultsBinding extends DirtyFlagsBinding {
  /**
   * With no LiveData slots, the view model takes bit 0 and a full rebind takes bit 1.
   */
  private static final long VIEW_MODEL = 1L;
  private static final long FULL = 1L << 1;
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);

  static {
    // The root, index 0, includes the three layouts at binding indices 1 to 3, in the order the
    // fields below are cast.
    includes.setIncludes(0, new String[] {"view_estimated_price", "view_estimated_price", "register_reserve_action_button"},
        new int[] {1, 2, 3},
        new int[] {R.layout.view_estimated_price, R.layout.view_estimated_price, R.layout.register_reserve_action_button});
  }

  public final EstimatedPriceBinding standardPriceLayout;
  public final EstimatedPriceBinding priceOptionLayout;
  public final ReserveActionButtonBinding reserveActionLayout;
  protected EstimationResultsViewModel mViewModel;

  public EstimationResultsBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, includes, null));
  }

  private EstimationResultsBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Zero local fields: no LiveData is registered here.
    super(component, root, 0);
    standardPriceLayout = (EstimatedPriceBinding) bindings[1];
    priceOptionLayout = (EstimatedPriceBinding) bindings[2];
    reserveActionLayout = (ReserveActionButtonBinding) bindings[3];
    // Only the WeShare+ price is an option to choose.
    standardPriceLayout.selectionButton.setVisibility(View.GONE);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public EstimationResultsViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(EstimationResultsViewModel viewModel) {
    mViewModel = viewModel;
    rebindVariable(VIEW_MODEL, 1);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 1) {
      setViewModel((EstimationResultsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The included bindings need the owner too, or their LiveData registrations would not be
    // observed.
    super.setLifecycleOwner(lifecycleOwner);
    standardPriceLayout.setLifecycleOwner(lifecycleOwner);
    priceOptionLayout.setLifecycleOwner(lifecycleOwner);
    reserveActionLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long flags = takeDirtyFlags();
    EstimationResultsViewModel viewModel = mViewModel;
    // The children's variables are set again only when the view model changed or after
    // invalidateAll; a LiveData change inside a child is handled by that child alone.
    if ((flags & (VIEW_MODEL | FULL)) != 0) {
      standardPriceLayout.setPriceState(viewModel != null ? viewModel.getStandard() : null);
      priceOptionLayout.setPriceState(viewModel != null ? viewModel.getState() : null);
      reserveActionLayout.setViewModel(viewModel != null ? viewModel.getReserve() : null);
    }
    // Runs each child's pending bindings within this pass.
    executeBindingsOn(standardPriceLayout);
    executeBindingsOn(priceOptionLayout);
    executeBindingsOn(reserveActionLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in any child counts, so executePendingBindings on the sheet reaches the
    // includes.
    return super.hasPendingBindings() || standardPriceLayout.hasPendingBindings()
        || priceOptionLayout.hasPendingBindings() || reserveActionLayout.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    invalidateAll(FULL);
    standardPriceLayout.invalidateAll();
    priceOptionLayout.invalidateAll();
    reserveActionLayout.invalidateAll();
  }
}
