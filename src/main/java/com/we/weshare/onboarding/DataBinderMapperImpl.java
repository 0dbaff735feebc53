/*
 * Turns a layout resource id and its inflated root view into the generated binding for one of
 * three onboarding layouts, and turns a root tag back into a layout id. The layout id goes through
 * layoutIdMap to a local index from 1 to 3. The root view's tag is then compared with that
 * layout's "layout/<name>_0" string, and the binding is built only on an exact match. Ids outside
 * the map give null from getDataBinder, and unknown tags give 0 from getLayoutId. The static block
 * fills layoutIdMap during class initialisation, before any method can read it.
 */
package com.we.weshare.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityBinding;
import app.core.ChargingBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.core.OnboardingBinding;
import app.Messages;

/**
 * Resolves the vehicle and charging onboarding layouts to their bindings. Any other layout gets
 * null, so the mappers from collectDependencies can try it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local binding index used below.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
    // that the layout is not one of this module's.
    layoutIdMap.put(R.layout.activity_onboarding_charging, 1);
    layoutIdMap.put(R.layout.activity_onboarding_egolf, 2);
    layoutIdMap.put(R.layout.activity_onboarding_id3, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of new mapper instances, and capacity 5 matches the five entries
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    result.add(new com.we.weshare.help.DataBinderMapperImpl());
    result.add(new com.we.weshare.triphistory.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_onboarding_egolf gives 2. An id that is not in the map gives the
    // default 0 and goes straight to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag there is nothing to compare, so an untagged root throws here instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact tag of the requested layout is accepted.
          if("layout/activity_onboarding_charging_0".equals(tag)) {
            return new ChargingBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_onboarding_charging is invalid. Received: ", tag));
        }
        case  2: {
          // A tag from another layout of this module, such as "layout/activity_onboarding_id3_0"
          // under index 2, still throws IllegalArgumentException.
          if("layout/activity_onboarding_egolf_0".equals(tag)) {
            return new ActivityBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_onboarding_egolf is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/activity_onboarding_id3_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_onboarding_id3 is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids absent from layoutIdMap, because the switch returns or throws for each
    // of the indices 1 to 3.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArray,
      int layoutId) {
    // In the multi-root variant, a null or empty array gives null before any lookup.
    if(viewArray == null || viewArray.length == 0) {
      return null;
    }
    // For this module's layouts only the first view's tag is checked for null, and every path then
    // ends in null, so no binding is built from a view array here.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // This guard is needed because a switch on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/activity_onboarding_charging_0":
      return R.layout.activity_onboarding_charging;
    case "layout/activity_onboarding_egolf_0":
      return R.layout.activity_onboarding_egolf;
    case "layout/activity_onboarding_id3_0":
      return R.layout.activity_onboarding_id3;
    }
    // Any tag not listed, including "layout/activity_onboarding_id3_1", gives 0.
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
