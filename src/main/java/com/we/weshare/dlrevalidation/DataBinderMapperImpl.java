/*
 * Maps the one layout revalidation_drivers_license_banner to
 * RevalidationDriversLicenseBannerBinding, from either a single root view or an array of root
 * views, after checking the root tag "layout/revalidation_drivers_license_banner_0". Resource ids
 * reach the switch through the static layoutIds table, and getLayoutId maps that tag string back
 * to the resource id. collectDependencies lists four further mappers, the design mapper among
 * them.
 */
package com.we.weshare.dlrevalidation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.Messages;
import app.core.RevalidationDriversLicenseBannerBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Index 1, not 0, because layoutIds.get returns 0 for ids it does not hold.
   */
  private static final int LAYOUT_REVALIDATIONDRIVERSLICENSEBANNER = 1;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.revalidation_drivers_license_banner, LAYOUT_REVALIDATIONDRIVERSLICENSEBANNER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    result.add(new com.we.weshare.registration.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REVALIDATIONDRIVERSLICENSEBANNER: {
          if ("layout/revalidation_drivers_license_banner_0".equals(tag)) {
            // Both overloads hand the binding a View array, so here the single root is wrapped in
            // a one-element array.
            return new RevalidationDriversLicenseBannerBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(Messages.concat("The tag for revalidation_drivers_license_banner is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Example: R.layout.revalidation_drivers_license_banner gives 1, and a matching tag builds the
    // binding. An unknown resource id gives 0, and the method returns null without reading any
    // tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from views[0] only, so that element must be the tagged root; the other
      // views are passed on unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REVALIDATIONDRIVERSLICENSEBANNER: {
          if ("layout/revalidation_drivers_license_banner_0".equals(tag)) {
            return new RevalidationDriversLicenseBannerBinding(component, views);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for revalidation_drivers_license_banner is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag "layout/<layout name>_0" of this module, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Guards the String switch, which would throw NullPointerException on null.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/revalidation_drivers_license_banner_0":
      return R.layout.revalidation_drivers_license_banner;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
