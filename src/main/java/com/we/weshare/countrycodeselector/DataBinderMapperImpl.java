/*
 * Maps the four layouts of the country code selector to their generated bindings: the selection
 * activity, the selector fragment, a country row and a separator row. getDataBinder turns a layout
 * id into a local code from 1 to 4 through layoutCodes and requires a tag on the root view. It
 * builds a binding only when that tag equals the "layout/<name>_0" string for the code.
 * getLayoutId goes the other way, from such a tag back to the resource id. The dependencies are
 * the base adapters, core and design mappers.
 */
package com.we.weshare.countrycodeselector;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.ActivityCountryCodeSelectionBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.ItemPhoneNumberCountryBinding;
import app.ItemSeparatorBinding;
import app.Messages;

/**
 * Maps this module's layout ids to their generated view bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Capacity 4 matches the four entries. Each code put here needs its own case in getDataBinder;
     * otherwise a tagged view of that layout falls through to null.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(4);

    static {
        layoutCodes.put(R.layout.activity_country_code_selection, 1);
        layoutCodes.put(R.layout.fragment_country_code_selector, 2);
        layoutCodes.put(R.layout.item_phone_number_country, 3);
        layoutCodes.put(R.layout.item_separator, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.we.weshare.core.DataBinderMapperImpl());
        result.add(new com.we.weshare.design.DataBinderMapperImpl());
        return result;
    }

    /**
     * Example: R.layout.item_separator gives code 4, and a root tagged "layout/item_separator_0"
     * returns an ItemSeparatorBinding. A root tagged "layout/item_phone_number_country_0" throws
     * IllegalArgumentException instead, because each case accepts only its own tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View view, int layoutId) {
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_country_code_selection_0".equals(tag)) {
                        return new ActivityCountryCodeSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_country_code_selection is invalid. Received: ", tag));
                }
                // The fragment binding is named by its full class name in
                // com.we.weshare.databinding rather than through an import.
                case 2: {
                    if ("layout/fragment_country_code_selector_0".equals(tag)) {
                        return new com.we.weshare.databinding.FragmentCountryCodeSelectorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_country_code_selector is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/item_phone_number_country_0".equals(tag)) {
                        return new ItemPhoneNumberCountryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for item_phone_number_country is invalid. Received: ", tag));
                }
                case 4: {
                    if ("layout/item_separator_0".equals(tag)) {
                        return new ItemSeparatorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for item_separator is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    /**
     * Only the first view's tag is checked. The single-view overload's switch has no counterpart
     * here, so a non-empty array either returns null or throws on a missing tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                                 View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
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
        // Null is mapped to 0 before the String switch, which would throw NullPointerException on
        // a null selector.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
        case "layout/activity_country_code_selection_0":
            return R.layout.activity_country_code_selection;
        case "layout/fragment_country_code_selector_0":
            return R.layout.fragment_country_code_selector;
        case "layout/item_phone_number_country_0":
            return R.layout.item_phone_number_country;
        case "layout/item_separator_0":
            return R.layout.item_separator;
        }
        // Any other tag gives 0, including this module's layout names with a suffix other than _0.
        return 0;
    }

    /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
