/*
 * Serves as the top-level data binding mapper: it maps no layouts of its own and instead hands
 * data binding a list of module mappers to consult. While its layout table stays empty, both
 * getDataBinder overloads find code 0 for any layout id and return null, so the lookup is left to
 * the mappers returned by collectDependencies.
 */
package com.we.weshare;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Collects the binder mappers of the app's modules. This module maps no layouts itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to a small per-module code. SparseIntArray.get yields 0 for an
     * absent key, and 0 is read as "not a layout of this mapper". The table is created with
     * capacity 0 and nothing is put into it here.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(0);

    /**
     * Returns a new list on each call, with the library's base adapters mapper first and then one
     * mapper per module. The initial capacity of 20 matches the 20 entries added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.we.weshare.b2bregistration.DataBinderMapperImpl());
        result.add(new com.we.weshare.core.DataBinderMapperImpl());
        result.add(new com.we.weshare.damage.DataBinderMapperImpl());
        result.add(new com.we.weshare.design.DataBinderMapperImpl());
        result.add(new com.we.weshare.dlrevalidation.DataBinderMapperImpl());
        result.add(new com.we.weshare.help.DataBinderMapperImpl());
        result.add(new com.we.weshare.legal.DataBinderMapperImpl());
        result.add(new com.we.weshare.menu.DataBinderMapperImpl());
        result.add(new com.we.weshare.onboarding.DataBinderMapperImpl());
        result.add(new com.we.weshare.payment.DataBinderMapperImpl());
        result.add(new com.we.weshare.pin.DataBinderMapperImpl());
        result.add(new com.we.weshare.priceestimator.DataBinderMapperImpl());
        result.add(new com.we.weshare.profile.DataBinderMapperImpl());
        result.add(new com.we.weshare.promotion.DataBinderMapperImpl());
        result.add(new com.we.weshare.registration.DataBinderMapperImpl());
        result.add(new com.we.weshare.rental.DataBinderMapperImpl());
        result.add(new com.we.weshare.reward.DataBinderMapperImpl());
        result.add(new com.we.weshare.subscription.DataBinderMapperImpl());
        result.add(new com.we.weshare.triphistory.DataBinderMapperImpl());
        return result;
    }

    /**
     * The layout's code is looked up first, so the tag check runs only for layouts this mapper
     * owns. With the empty table the lookup gives 0, and the method returns null without touching
     * the view.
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
        }
        return null;
    }

    /**
     * This overload takes several views. A null or empty array returns null before views[0] is
     * read, which would otherwise throw. A non-empty array gets the same lookup and the same tag
     * check on its first view.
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

    /** This module owns no layouts. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
