/*
 * Binds four legal-area layouts (accept terms, analytics, legal, marketing) by resource id.
 * layoutIds turns the id into a local index from 1 to 4, getDataBinder checks the root view's tag
 * for that layout and builds the matching binding, and getLayoutId maps a tag string back to the
 * id. Lookups that miss return null or 0, and collectDependencies lists the base adapters', core
 * and design mappers alongside this one.
 */
package com.we.weshare.legal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityAnalyticsBinding;
import app.core.ActivityLegalBinding;
import app.core.ActivityMarketingBinding;
import app.Messages;
import app.core.TermsConsentBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The four indices match the order of the puts below, and 0 stays unused because it is what
   * layoutIds.get gives back for an id it lacks.
   */
  private static final int LAYOUT_ACTIVITYACCEPTTERMS = 1;

  private static final int LAYOUT_ACTIVITYANALYTICS = 2;

  private static final int LAYOUT_ACTIVITYLEGAL = 3;

  private static final int LAYOUT_ACTIVITYMARKETING = 4;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.activity_accept_terms, LAYOUT_ACTIVITYACCEPTTERMS);
    layoutIds.put(R.layout.activity_analytics, LAYOUT_ACTIVITYANALYTICS);
    layoutIds.put(R.layout.activity_legal, LAYOUT_ACTIVITYLEGAL);
    layoutIds.put(R.layout.activity_marketing, LAYOUT_ACTIVITYMARKETING);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_accept_terms gives 1, so the first case expects
    // "layout/activity_accept_terms_0" and builds TermsConsentBinding. An id missing from
    // layoutIds gives 0 and skips straight to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked once for all four layouts; a non-null tag that does not match its case's string
        // throws IllegalArgumentException instead.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCEPTTERMS: {
          if ("layout/activity_accept_terms_0".equals(tag)) {
            return new TermsConsentBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_accept_terms is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYANALYTICS: {
          if ("layout/activity_analytics_0".equals(tag)) {
            return new ActivityAnalyticsBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_analytics is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLEGAL: {
          if ("layout/activity_legal_0".equals(tag)) {
            return new ActivityLegalBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_legal is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMARKETING: {
          if ("layout/activity_marketing_0".equals(tag)) {
            return new ActivityMarketingBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_marketing is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Here a known id only triggers the tag check; no binding is built, and every path returns
    // null.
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
    // Returns 0 for null, since a switch on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Each tag maps to the same id that layoutIds keys on, so getLayoutId(tag) followed by
    // getDataBinder with that id finds the same layout.
    switch (tag) {
    case "layout/activity_accept_terms_0":
      return R.layout.activity_accept_terms;
    case "layout/activity_analytics_0":
      return R.layout.activity_analytics;
    case "layout/activity_legal_0":
      return R.layout.activity_legal;
    case "layout/activity_marketing_0":
      return R.layout.activity_marketing;
    }
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
