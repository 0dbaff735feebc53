/*
 * Maps this module's three layouts (activity_damage, damage_list and major_damage_area) to
 * generated bindings. getDataBinder turns a layout id into its local code and demands a non-null
 * root tag. It constructs the binding only if the tag equals that layout's "layout/<name>_0"
 * string, and throws IllegalArgumentException on any other tag. getLayoutId maps the same tags
 * back to resource ids. The dependencies are the base adapters, core and design mappers.
 */
package com.we.weshare.damage;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.ActivityDamageBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.core.DamageHandBinding;
import app.core.DamageListBindingImpl;
import app.Messages;

/**
 * Maps this module's layout ids to their generated view bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The layouts use codes 1, 3 and 6 (2, 4, 5 and 7 wait in src/pending/java/com/we/weshare/damage/
     * DataBinderMapperImpl.2.java). A code added here needs a matching case in getDataBinder, or
     * that layout passes the tag check and then returns null.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(7);

    static {
        // The values put here, not the order of insertion, select the switch case. Ids absent from
        // the table read back as 0 and are not handled by this mapper.
        layoutCodes.put(R.layout.activity_damage, 1);
        layoutCodes.put(R.layout.damage_list, 3);
        layoutCodes.put(R.layout.major_damage_area, 6);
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
     * Example: R.layout.major_damage_area gives code 6, and a root tagged
     * "layout/major_damage_area_0" returns a DamageListBindingImpl. A root tagged
     * "layout/damage_list_0" throws IllegalArgumentException instead, because case 6 compares only
     * against its own tag.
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
                    if ("layout/activity_damage_0".equals(tag)) {
                        return new ActivityDamageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_damage is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/damage_list_0".equals(tag)) {
                        return new DamageHandBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for damage_list is invalid. Received: ", tag));
                }
                case 6: {
                    if ("layout/major_damage_area_0".equals(tag)) {
                        return new DamageListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for major_damage_area is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                                 View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read. For a damage layout the
        // first view still needs a tag, or a RuntimeException is thrown, and no binding is built
        // from the array.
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
        // Null returns 0 first, since a switch on a null String throws NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
        case "layout/activity_damage_0":
            return R.layout.activity_damage;
        case "layout/damage_list_0":
            return R.layout.damage_list;
        case "layout/major_damage_area_0":
            return R.layout.major_damage_area;
        }
        // Any tag not listed above gives 0, including the tags of other modules.
        return 0;
    }

    /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
