/*
 * Binds the two menu layouts, fragment_menu and layout_loading_menu. A resource id goes through
 * layoutIds to a local index, the root view's tag is checked against "layout/<name>_0", and
 * SideMenuBinding or LayoutLoadingMenuBinding is built. getLayoutId runs from tag back to resource
 * id, and collectDependencies lists three other mappers.
 */
package com.we.weshare.menu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.LayoutLoadingMenuBinding;
import app.Messages;
import app.core.SideMenuBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, so the 0 that layoutIds.get returns for unknown ids means no match.
   */
  private static final int LAYOUT_FRAGMENTMENU = 1;

  private static final int LAYOUT_LAYOUTLOADINGMENU = 2;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    layoutIds.put(R.layout.layout_loading_menu, LAYOUT_LAYOUTLOADINGMENU);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list with new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_loading_menu gives 2 and needs the tag
    // "layout/layout_loading_menu_0". A fragment_menu root passed with that id would carry
    // "layout/fragment_menu_0" and throw IllegalArgumentException.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new SideMenuBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_menu is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTLOADINGMENU: {
          if ("layout/layout_loading_menu_0".equals(tag)) {
            return new LayoutLoadingMenuBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for layout_loading_menu is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // A known id with an untagged first view throws; otherwise this overload returns null for both
    // layouts.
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
    // Avoids the NullPointerException that a switch on a null String would raise.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/fragment_menu_0":
      return R.layout.fragment_menu;
    case "layout/layout_loading_menu_0":
      return R.layout.layout_loading_menu;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
