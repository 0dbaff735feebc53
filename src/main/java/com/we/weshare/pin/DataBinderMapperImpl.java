package com.we.weshare.pin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.core.EnableFingerprintBinding;
import app.core.EnterPinBinding;
import app.core.VerificationBinding;
import app.Messages;

/**
 * Maps the PIN and fingerprint layouts. Onboarding is listed as a dependency, so its layouts
 * resolve through that mapper. In the build: activity_change_pin, activity_enable_fingerprint and
 * activity_enter_pin; activity_create_pin (CreatePinBinding) waits in src/pending with its screen
 * (see the README).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local binding index used below.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

  static {
    // Keys start at 1 because SparseIntArray.get gives 0 for absent ids, and 0 means "not here" in
    // getDataBinder.
    layoutIdMap.put(R.layout.activity_change_pin, 1);
    layoutIdMap.put(R.layout.activity_enable_fingerprint, 3);
    layoutIdMap.put(R.layout.activity_enter_pin, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    result.add(new com.we.weshare.onboarding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids missing from layoutIdMap skip the tag check and return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so the trailing null is reached only for
      // unmapped ids.
      switch(localizedLayoutId) {
        case  1: {
          // Index 1 pairs activity_change_pin with VerificationBinding. Keep this pairing when
          // editing the table.
          if("layout/activity_change_pin_0".equals(tag)) {
            return new VerificationBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_change_pin is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/activity_enable_fingerprint_0".equals(tag)) {
            return new EnableFingerprintBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_enable_fingerprint is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/activity_enter_pin_0".equals(tag)) {
            return new EnterPinBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_enter_pin is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArray,
      int layoutId) {
    if(viewArray == null || viewArray.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Null is returned after the check for every layout.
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
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/activity_change_pin_0":
      return R.layout.activity_change_pin;
    case "layout/activity_enable_fingerprint_0":
      return R.layout.activity_enable_fingerprint;
    case "layout/activity_enter_pin_0":
      return R.layout.activity_enter_pin;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
