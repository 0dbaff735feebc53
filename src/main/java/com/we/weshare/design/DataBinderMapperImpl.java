/*
 * Resolves binding objects for three layouts: fake_binding_enabler_view, fragment_alert_dialog and
 * view_alert_dialog_actions. A resource id is turned into a local index through layoutIds, the
 * root view's tag is checked against "layout/<name>_0", and the matching binding class is built.
 * getLayoutId runs the reverse path from tag to resource id, and collectDependencies lists the
 * base adapters' mapper and the core mapper.
 */
package com.we.weshare.design;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.DialogButtonsBinding2;
import app.core.FakeBindingEnablerViewBinding;
import app.core.FragmentAlertDialogBinding;
import app.Messages;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this mapper's layouts".
   */
  private static final int LAYOUT_FAKEBINDINGENABLERVIEW = 1;

  private static final int LAYOUT_FRAGMENTALERTDIALOG = 2;

  private static final int LAYOUT_VIEWALERTDIALOGACTIONS = 3;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.fake_binding_enabler_view, LAYOUT_FAKEBINDINGENABLERVIEW);
    layoutIds.put(R.layout.fragment_alert_dialog, LAYOUT_FRAGMENTALERTDIALOG);
    layoutIds.put(R.layout.view_alert_dialog_actions, LAYOUT_VIEWALERTDIALOGACTIONS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list and fresh mapper instances are made on each call; capacity 2 matches the two
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_alert_dialog yields 2, the switch picks that case, and the tag
    // must read "layout/fragment_alert_dialog_0". Any resource id not put into layoutIds yields 0,
    // and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag fails here, before the switch, while a tag that is present but
      // different reaches the IllegalArgumentException of its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FAKEBINDINGENABLERVIEW: {
          if ("layout/fake_binding_enabler_view_0".equals(tag)) {
            return new FakeBindingEnablerViewBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fake_binding_enabler_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTALERTDIALOG: {
          if ("layout/fragment_alert_dialog_0".equals(tag)) {
            return new FragmentAlertDialogBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_alert_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWALERTDIALOGACTIONS: {
          if ("layout/view_alert_dialog_actions_0".equals(tag)) {
            return new DialogButtonsBinding2(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for view_alert_dialog_actions is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is read. After that check, every path returns null, as this
    // overload builds no binding for these layouts.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // Without this guard the String switch below would throw NullPointerException on a null tag.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/fake_binding_enabler_view_0":
        return R.layout.fake_binding_enabler_view;
      case "layout/fragment_alert_dialog_0":
        return R.layout.fragment_alert_dialog;
      case "layout/view_alert_dialog_actions_0":
        return R.layout.view_alert_dialog_actions;
    }
    return 0;
  }

  /**
   * The base adapters' mapper names variable id 0 ("_all"); this module names none.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
