/*
 * Resolves the subscription module's five data-bound layouts to binding classes from app.core.
 * getDataBinder turns a layout id into a local number via layoutIdMap, checks the root view's tag
 * against that layout's expected string, and then constructs the matching binding. getLayoutId
 * does the reverse lookup, from tag to layout id. Unknown layouts give null or 0, so other mappers
 * can handle them.
 */
package com.we.weshare.subscription;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityActivationSuccessBindingImpl;
import app.core.ActivityCancellationSuccessBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.core.FragmentActivationBindingImpl;
import app.core.FragmentCancellationBindingImpl;
import app.Messages;
import app.core.BaseBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 to 5 must match the case labels in getDataBinder; 0 is left free as
   * SparseIntArray's missing-key result, which marks layouts of other modules.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(R.layout.activity_activation_success, 1);
    layoutIdMap.put(R.layout.activity_cancellation_success, 2);
    layoutIdMap.put(R.layout.activity_subscription, 3);
    layoutIdMap.put(R.layout.fragment_activation, 4);
    layoutIdMap.put(R.layout.fragment_cancellation, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Same three dependency mappers as the other feature mappers here; a fresh list of fresh
    // instances is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.fragment_activation maps to 4, while a layout of another module maps to
    // 0 and skips straight to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag fails before the per-layout switch, so it throws whichever of the five
      // layouts was asked for.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact root tag string is accepted; because the layout id is known to be this
          // module's, a wrong tag is an IllegalArgumentException rather than a null result.
          if("layout/activity_activation_success_0".equals(tag)) {
            return new ActivityActivationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_activation_success is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/activity_cancellation_success_0".equals(tag)) {
            return new ActivityCancellationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_cancellation_success is invalid. Received: ", tag));
        }
        case  3: {
          // The activity_subscription layout is bound by BaseBinding's Impl, not by a class named
          // after the layout.
          if("layout/activity_subscription_0".equals(tag)) {
            return new BaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_subscription is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/fragment_activation_0".equals(tag)) {
            return new FragmentActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_activation is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/fragment_cancellation_0".equals(tag)) {
            return new FragmentCancellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_cancellation is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // No case here builds a binding from several root views: every path that does not throw
    // returns null, after checking only that the first view of a known layout has a tag.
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
    // A null tag gives 0, the same as an unknown tag, because a switch on a null String would
    // throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    // Each returned id is a key of layoutIdMap, so passing it to getDataBinder reaches the
    // matching case.
    case "layout/activity_activation_success_0":
      return R.layout.activity_activation_success;
    case "layout/activity_cancellation_success_0":
      return R.layout.activity_cancellation_success;
    case "layout/activity_subscription_0":
      return R.layout.activity_subscription;
    case "layout/fragment_activation_0":
      return R.layout.fragment_activation;
    case "layout/fragment_cancellation_0":
      return R.layout.fragment_cancellation;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
