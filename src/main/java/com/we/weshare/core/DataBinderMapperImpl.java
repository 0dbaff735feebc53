package com.we.weshare.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.BinderMapper;
import app.core.BindingComponent;

/**
 * Binder mapper of the core module, which maps no layouts itself.
 */
public class DataBinderMapperImpl extends BinderMapper {

    /**
     * Empty, so get() returns 0 for any id and neither method enters its tag check.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(0);

    /**
     * Depends only on the base adapters mapper; capacity 1 fits that single entry.
     */
    @Override
    public List<BinderMapper> collectDependencies() {
        ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent bindingComponent,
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
    public ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent,
                                                 View[] views, int layoutId) {
        // This check comes first so views[0] is never read from an empty array.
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

}
