/*
 * Resolves the reward module's data-bound layouts to their binding classes for the data binding
 * runtime. A layout id is first turned into a small local number through layoutIdMap, and that
 * number picks a case in getDataBinder. The case checks the root view's tag before it constructs
 * the binding. Ids this mapper does not know give null or 0, so the runtime can try the mappers
 * from collectDependencies instead.
 */
package com.we.weshare.reward;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import com.we.weshare.databinding.ActivityPlugRewardBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.Messages;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local case numbers starting at 1; SparseIntArray.get returns 0 for an
   * absent key, which is why 0 means the layout is not this module's.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.activity_plug_reward, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Creates new mapper instances on every call; the runtime consults them for layout ids absent
    // from layoutIdMap.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: layoutId R.layout.activity_plug_reward gives local 1, and a root tagged
          // exactly layout/activity_plug_reward_0 gets an ActivityPlugRewardBindingImpl; any other
          // non-null tag throws.
          if("layout/activity_plug_reward_0".equals(tag)) {
            return new ActivityPlugRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_plug_reward is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/activity_plug_reward_0":
      return R.layout.activity_plug_reward;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
