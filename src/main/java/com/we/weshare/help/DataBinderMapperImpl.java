/*
 * Binds three help layouts, activity_help, activity_help_tag and help_item, each through its own
 * binding class after the root tag check. A resource id is translated through layoutIds into a
 * local index, which the switch in getDataBinder uses to choose the binding. getLayoutId
 * translates a root tag string back into the resource id, and collectDependencies lists four
 * further mappers.
 */
package com.we.weshare.help;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelpBinding;
import app.core.ActivityHelpTagBinding;
import app.core.ItemSeparatorBinding;
import app.Messages;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices 1, 4 and 5 follow the order of the puts below (2 and 3 wait in DataBinderMapperImpl.2). 0 is kept free because SparseIntArray.get
   * returns it for unknown ids.
   */
  private static final int LAYOUT_ACTIVITYHELP = 1;

  /**
   * Gaps in the numbering are harmless, since the switch matches on these constants, not on
   * positions.
   */
  private static final int LAYOUT_ACTIVITYHELPTAG = 4;

  private static final int LAYOUT_HELPITEM = 5;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    layoutIds.put(R.layout.activity_help_tag, LAYOUT_ACTIVITYHELPTAG);
    layoutIds.put(R.layout.help_item, LAYOUT_HELPITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added; each call returns new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    result.add(new com.we.weshare.registration.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.help_item gives 5, so the third case runs, expects tag
    // "layout/help_item_0" and builds ItemSeparatorBinding. An id not put in layoutIds gives 0,
    // and the result is null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root fails here for any of the three layouts, before the per-layout tag
      // comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_help is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYHELPTAG: {
          if ("layout/activity_help_tag_0".equals(tag)) {
            return new ActivityHelpTagBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_help_tag is invalid. Received: ", tag));
        }
        case  LAYOUT_HELPITEM: {
          if ("layout/help_item_0".equals(tag)) {
            return new ItemSeparatorBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for help_item is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // A known id with an untagged first view still throws, but no binding is built here; every
    // path returns null.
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
    // Null returns 0 because switching on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/activity_help_0":
      return R.layout.activity_help;
    case "layout/activity_help_tag_0":
      return R.layout.activity_help_tag;
    case "layout/help_item_0":
      return R.layout.help_item;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
