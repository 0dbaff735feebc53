/*
 * Turns layout ids and inflated root views into the generated bindings for five price estimator
 * layouts: an activity, two fragments, a button and a view. It also maps their root tags back to
 * layout ids. A lookup goes from the layout id to a layoutIdMap index from 1 to 5, then to a tag
 * check, then to the binding. The tag check makes sure the root view belongs to the layout that
 * was asked for. Ids outside the map give null from getDataBinder, and unlisted tags give 0 from
 * getLayoutId. collectDependencies names four other mappers, onboarding among them.
 */
package com.we.weshare.priceestimator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AddressSelectionBinding;
import app.core.EstimatedPriceBinding;
import app.core.EstimationResultsBinding;
import app.core.ReserveActionButtonBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.core.PriceEstimatorBinding;
import app.Messages;

/**
 * Covers the estimator activity, its address selection and the estimate sheet with its reserve
 * button. Anything else falls through to the dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local binding index used below.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    // Capacity 5 equals the five entries. Each index also needs a matching case in getDataBinder,
    // or the switch falls out and null is returned.
    layoutIdMap.put(R.layout.activity_price_estimator, 1);
    layoutIdMap.put(R.layout.fragment_address_selection, 2);
    layoutIdMap.put(R.layout.fragment_estimation_results, 3);
    layoutIdMap.put(R.layout.register_reserve_action_button, 4);
    layoutIdMap.put(R.layout.view_estimated_price, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call creates four new mapper instances, in a list sized for four.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    result.add(new com.we.weshare.onboarding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.register_reserve_action_button gives 4, and with the tag
    // "layout/register_reserve_action_button_0" it yields a ReserveActionButtonBinding. Any id
    // absent from the map gives 0 and ends in null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root stops here with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case requires the exact "layout/<name>_0" tag of its own layout.
          if("layout/activity_price_estimator_0".equals(tag)) {
            return new PriceEstimatorBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_price_estimator is invalid. Received: ", tag));
        }
        case  2: {
          // The fragments are checked the same way as the activity: an exact tag match, or else
          // IllegalArgumentException.
          if("layout/fragment_address_selection_0".equals(tag)) {
            return new AddressSelectionBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_address_selection is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/fragment_estimation_results_0".equals(tag)) {
            return new EstimationResultsBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_estimation_results is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/register_reserve_action_button_0".equals(tag)) {
            return new ReserveActionButtonBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for register_reserve_action_button is invalid. Received: ", tag));
        }
        case  5: {
          // With the tag "layout/fragment_estimation_results_0" passed for index 5, this check
          // fails and the method throws.
          if("layout/view_estimated_price_0".equals(tag)) {
            return new EstimatedPriceBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for view_estimated_price is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids that are not in layoutIdMap, because each of the five cases returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArray,
      int layoutId) {
    // A null or empty array returns null before the map is consulted.
    if(viewArray == null || viewArray.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The method returns null for mapped layouts as well,
      // so no array binding comes from this class.
      final Object tag = viewArray[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag "layout/<layout name>_0" of this module, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null guard, because switching on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/activity_price_estimator_0":
      return R.layout.activity_price_estimator;
    case "layout/fragment_address_selection_0":
      return R.layout.fragment_address_selection;
    case "layout/fragment_estimation_results_0":
      return R.layout.fragment_estimation_results;
    case "layout/register_reserve_action_button_0":
      return R.layout.register_reserve_action_button;
    case "layout/view_estimated_price_0":
      return R.layout.view_estimated_price;
    }
    // Any tag that is not listed, for example "layout/view_estimated_price_1", gives 0.
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
