/*
 * Exposes the app bar, tab strip and pager of the layout as fields and carries the trip view model
 * without binding it. A single dirty bit, set by invalidateAll and cleared by executeBindings, is
 * the only state the binding pass tracks.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

import app.core.TripsViewModel;

/**
 * Binding of activity_view_pager: the collapsing app bar, the personal/business tabs and their
 * pager. Variable 3 is the trip history's view model, which the layout shows nothing of.
 */
public class ActivityViewPagerBinding extends ViewDataBinding {
  private static final SparseIntArray viewIds;
  public final WeShareCollapsingAppBar tripHistoryAppBar;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  private long dirtyFlags;
  private TripsViewModel viewModel;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tripHistoryAppBar, 1);
    viewIds.put(R.id.tabLayout, 2);
    viewIds.put(R.id.viewPager, 3);
  }

  public ActivityViewPagerBinding(DataBindingComponent component, View root) {
    // Four slots: the root at 0 and the three id'd views at 1 to 3, matching the casts in the
    // private constructor.
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
  }

  private ActivityViewPagerBinding(DataBindingComponent component, View root, Object[] bindings) {
    // No observed fields, so no LiveData slot exists and onFieldChange returns false.
    super(component, root, 0);
    tripHistoryAppBar = (WeShareCollapsingAppBar) bindings[1];
    tabLayout = (TabLayout) bindings[2];
    viewPager = (ViewPager2) bindings[3];
    // Overwritten with 0x1 right away by invalidateAll at the end of the constructor.
    dirtyFlags = -1l;
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 3) {
      // No dirty bit is set and no rebind is requested, because no view depends on the view model.
      viewModel = (TripsViewModel) variable;
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write to views; clearing the flag makes hasPendingBindings report
      // false until the next invalidateAll.
      dirtyFlags = 0l;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0l;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x1 is the only bit this class uses.
      dirtyFlags = 0x1l;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
