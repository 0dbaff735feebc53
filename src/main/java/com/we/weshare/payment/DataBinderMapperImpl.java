/*
 * Binds the two payment layouts, edit and validation, to their generated bindings and maps their
 * root tags back to layout ids. getDataBinder turns a layout id into index 1 or 2 through
 * layoutIdMap, checks that the root view's tag names the same layout, and builds the binding.
 * Unmapped ids yield null. The map, the tag strings in getDataBinder and the cases in getLayoutId
 * must name the same layouts, or one direction of the lookup misses them.
 */
package com.we.weshare.payment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.core.PaymentEditBinding;
import app.core.PaymentValidationBinding;
import app.Messages;

/**
 * Holds no instance state; the only shared data is the static layoutIdMap, filled once when the
 * class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local binding index used below.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    // Index 0 is never assigned, because it is what SparseIntArray.get returns for an absent key.
    layoutIdMap.put(R.layout.activity_payment_edit, 1);
    layoutIdMap.put(R.layout.activity_payment_validation, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call creates three new dependency mappers, in a list sized for three.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_payment_validation gives 2, and with the tag
    // "layout/activity_payment_validation_0" it yields a PaymentValidationBinding.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag that is not an exact match, such as the validation tag under index 1, throws
          // instead of falling back to null.
          if("layout/activity_payment_edit_0".equals(tag)) {
            return new PaymentEditBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_payment_edit is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/activity_payment_validation_0".equals(tag)) {
            return new PaymentValidationBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_payment_validation is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids that are not in layoutIdMap.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArray,
      int layoutId) {
    // The array variant never builds a binding: null, empty or unmapped input returns null at
    // once.
    if(viewArray == null || viewArray.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a mapped layout, the first view's tag is checked for null before null is returned.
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
    // Null guard, because switching on a null String would throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/activity_payment_edit_0":
      return R.layout.activity_payment_edit;
    case "layout/activity_payment_validation_0":
      return R.layout.activity_payment_validation;
    }
    // Tags of layouts outside this module give 0.
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
