/*
 * Turns layout ids and root views into the generated bindings for six profile layouts, and maps
 * their root tags back to layout ids. The six layouts are credit history, mobile number update,
 * three personal data forms and driver's license data. The local indices 1 to 6 are not assigned
 * in put order: the mobile number layout has 5. The switch in getDataBinder uses the same numbers,
 * so each index must stay paired with its case. Unmapped ids give null, unlisted tags give 0, and
 * collectDependencies lists seven further mappers.
 */
package com.we.weshare.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.CreditHistoryBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.Messages;

/**
 * In the build: the credit history, mobile-number and personal-data screens (the credit list's item
 * case waits in src/pending under this name).
 * Profile layouts map to seven bindings. Layouts not listed here fall to the seven dependency
 * mappers, which include payment and registration.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local binding index used below.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    // Put order has no effect: SparseIntArray is keyed by resource id, and only the stored index
    // ties an entry to its case. Capacity 7 is larger than the six entries.
    layoutIdMap.put(R.layout.activity_credit_history, 1);
    layoutIdMap.put(R.layout.activity_update_mobile_number, 5);
    layoutIdMap.put(R.layout.activity_personal_data, 2);
    layoutIdMap.put(R.layout.activity_personal_data_private, 3);
    layoutIdMap.put(R.layout.activity_personal_data_private_and_business, 4);
    layoutIdMap.put(R.layout.drivers_license_data, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call creates seven new mappers, in a list sized for seven, including country code
    // selector, payment, promotion and registration.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.we.weshare.core.DataBinderMapperImpl());
    result.add(new com.we.weshare.countrycodeselector.DataBinderMapperImpl());
    result.add(new com.we.weshare.design.DataBinderMapperImpl());
    result.add(new com.we.weshare.payment.DataBinderMapperImpl());
    result.add(new com.we.weshare.promotion.DataBinderMapperImpl());
    result.add(new com.we.weshare.registration.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_update_mobile_number gives 5, so the tag
    // "layout/activity_update_mobile_number_0" yields a CountryCodeSelectorBinding.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root throws rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_credit_history_0".equals(tag)) {
            return new CreditHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_credit_history is invalid. Received: ", tag));
        }
        // Case 5 comes before case 2, but case order in a switch has no effect; only the index
        // from layoutIdMap selects the case.
        case  5: {
          if("layout/activity_update_mobile_number_0".equals(tag)) {
            return new app.core.CountryCodeSelectorBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_update_mobile_number is invalid. Received: ", tag));
        }
        case  2: {
          // As in every case, a tag that is not an exact match, such as
          // "layout/activity_personal_data_private_0" under index 2, throws
          // IllegalArgumentException.
          if("layout/activity_personal_data_0".equals(tag)) {
            return new app.core.PersonalDataBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_personal_data is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/activity_personal_data_private_0".equals(tag)) {
            return new app.core.PersonalDataBinding3(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_personal_data_private is invalid. Received: ", tag));
        }
        case  4: {
          // The first commit's binding of this form (PersonalDataBinding2) is another version's.
          if("layout/activity_personal_data_private_and_business_0".equals(tag)) {
            return new app.core.BaseDataBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for activity_personal_data_private_and_business is invalid. Received: ", tag));
        }
        case  6: {
          // Index 6 is the highest index in use; any index without a case would fall through to
          // return null.
          if("layout/drivers_license_data_0".equals(tag)) {
            return new app.core.DriversLicenseDataBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for drivers_license_data is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids that are not in layoutIdMap.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArray,
      int layoutId) {
    // A null or empty array gives null immediately.
    if(viewArray == null || viewArray.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // For mapped layouts only the first view's tag is checked for null, and null is returned
      // either way.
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
    // Null guard, because a switch on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
    case "layout/activity_credit_history_0":
      return R.layout.activity_credit_history;
    case "layout/activity_update_mobile_number_0":
      return R.layout.activity_update_mobile_number;
    case "layout/activity_personal_data_0":
      return R.layout.activity_personal_data;
    case "layout/activity_personal_data_private_0":
      return R.layout.activity_personal_data_private;
    case "layout/activity_personal_data_private_and_business_0":
      return R.layout.activity_personal_data_private_and_business;
    case "layout/drivers_license_data_0":
      return R.layout.drivers_license_data;
    }
    // Tags of other modules' layouts give 0.
    return 0;
  }

  /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
