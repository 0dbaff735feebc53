/*
 * Resolves the binding for the single layout fragment_feedback_bottom_sheet. Its resource id is
 * looked up in layoutIds, the root view's tag is checked against
 * "layout/fragment_feedback_bottom_sheet_0", and FragmentFeedbackBottomSheetBinding is built from
 * that view. getLayoutId maps the tag back to the resource id, and collectDependencies lists three
 * other mappers.
 */
package com.we.weshare.feedback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.FragmentFeedbackBottomSheetBinding;
import app.Messages;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * 1 rather than 0, since layoutIds.get reports a missing id as 0.
   */
  private static final int LAYOUT_FRAGMENTFEEDBACKBOTTOMSHEET = 1;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_feedback_bottom_sheet, LAYOUT_FRAGMENTFEEDBACKBOTTOMSHEET);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id other than R.layout.fragment_feedback_bottom_sheet gives 0 here, and the
    // method returns null. A known id with no tag throws RuntimeException, and a wrong tag throws
    // IllegalArgumentException.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFEEDBACKBOTTOMSHEET: {
          if ("layout/fragment_feedback_bottom_sheet_0".equals(tag)) {
            return new FragmentFeedbackBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_feedback_bottom_sheet is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For the array form only the first view's tag is checked, and every path still returns null,
    // so this mapper binds the layout only through the single-view overload.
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
    // A String switch on null would throw NullPointerException, so null maps to 0 here.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/fragment_feedback_bottom_sheet_0":
      return R.layout.fragment_feedback_bottom_sheet;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
