/*
 * Resolves the trip history module's six data-bound layouts to their binding classes, and resolves
 * root tags back to layout ids. A caller's layout id becomes a local number from 1 to 6 through
 * layoutIdMap. getDataBinder switches on that number, requires the root view's tag to equal the
 * layout's expected string and constructs the binding. getLayoutId answers the reverse lookup for
 * the same six tags. Both lookups must list the same layouts; otherwise a layout id found by
 * getLayoutId would get null from getDataBinder.
 */
package com.we.weshare.triphistory;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.ActivityContainerBinding;
import app.ActivityViewPagerBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.FragmentBusinessTripHistoryBinding;
import app.FragmentPersonalTripHistoryBinding;
import app.core.ItemDetailBinding;
import app.Messages;
import app.PersonalTripItemBinding;

/**
 * Maps this module's data-bound layouts of the trip history (personal and business) to their
 * binding classes. Layouts owned elsewhere go to the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    // Values must match the case labels in getDataBinder. Adding a layout needs both a put and a
    // case, and 0 is reserved as the missing-key result.
    layoutIdMap.put(R.layout.activity_container, 1);
    layoutIdMap.put(R.layout.activity_view_pager, 2);
    layoutIdMap.put(R.layout.business_trip_item, 3);
    layoutIdMap.put(R.layout.fragment_business_trip_history, 4);
    layoutIdMap.put(R.layout.fragment_personal_trip_history, 5);
    layoutIdMap.put(R.layout.personal_trip_item, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns new instances on every call; layout ids missing from layoutIdMap are left to these
    // three mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.personal_trip_item gives 6, while an id from the core module gives 0, so
    // the method skips the switch and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before any layout is chosen, so this single check covers all six cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A case whose tag does not match throws instead of returning null, since by this point the
      // layout id is known to be this module's.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_container is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/activity_view_pager_0".equals(tag)) {
            return new ActivityViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_view_pager is invalid. Received: ", tag));
        }
        case  3: {
          // The business_trip_item layout is bound by the core module's ItemDetailBinding, not by
          // a class named after the layout, so its binding type differs from its item counterpart
          // personal_trip_item.
          if("layout/business_trip_item_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for business_trip_item is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/fragment_business_trip_history_0".equals(tag)) {
            return new FragmentBusinessTripHistoryBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_business_trip_history is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/fragment_personal_trip_history_0".equals(tag)) {
            return new FragmentPersonalTripHistoryBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_personal_trip_history is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/personal_trip_item_0".equals(tag)) {
            return new PersonalTripItemBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for personal_trip_item is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Known layouts still need a tagged first view, but no case builds a binding here, so every
    // path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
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
    // A null tag returns 0, because a switch on a null String would throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    // Each returned id is a key of layoutIdMap, so feeding it back into getDataBinder reaches the
    // matching case.
    case "layout/activity_container_0":
      return R.layout.activity_container;
    case "layout/activity_view_pager_0":
      return R.layout.activity_view_pager;
    case "layout/business_trip_item_0":
      return R.layout.business_trip_item;
    case "layout/fragment_business_trip_history_0":
      return R.layout.fragment_business_trip_history;
    case "layout/fragment_personal_trip_history_0":
      return R.layout.fragment_personal_trip_history;
    case "layout/personal_trip_item_0":
      return R.layout.personal_trip_item;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
