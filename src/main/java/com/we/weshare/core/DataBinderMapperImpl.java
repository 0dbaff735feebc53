/*
 * Acts as the core module's mapper, which owns no layouts: both getDataBinder overloads and
 * getLayoutId give null or 0. Its only dependency is the library's base adapters mapper. The root
 * mapper and the feature mappers shown here all list it among their own dependencies.
 */
package com.we.weshare.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder mapper of the core module, which maps no layouts itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The table is empty, so get returns 0 for any layout id while nothing is added. As a result,
     * neither getDataBinder overload reaches its tag check.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View view, int layoutId) {
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                                 View[] views, int layoutId) {
        // This test comes before views[0] is read, so an empty array returns null instead of
        // throwing ArrayIndexOutOfBoundsException.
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

    /** This module owns no layouts. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** This module declares no variables; the base adapters' mapper names id 0. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

}
