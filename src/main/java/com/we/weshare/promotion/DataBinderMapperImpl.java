/*
 * Resolves this module's two layouts to their binding classes for the data binding framework. The
 * static table turns a layout id into a local key, getDataBinder switches on that key, checks the
 * root view's tag and builds FreeRidesBinding or RedeemPromoBindingImpl, and getLayoutId goes the
 * other way, from tag string to layout id. collectDependencies names the mappers the framework
 * consults alongside this one, so layouts not listed here can still resolve through them.
 */
package com.we.weshare.promotion;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import app.core.FreeRidesBinding;
import app.core.RedeemPromoBindingImpl;
import app.Messages;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local keys start at 1 because SparseIntArray.get returns 0 for an absent id, and
     * getDataBinder reads 0 as a layout that does not belong to this module.
     */
    private static final int LAYOUT_ACTIVITYFREERIDES = 1;
    private static final int LAYOUT_ACTIVITYREDEEMPROMO = 2;
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_rides, LAYOUT_ACTIVITYFREERIDES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redeem_promo, LAYOUT_ACTIVITYREDEEMPROMO);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(3);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.core.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.design.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: layoutId R.layout.activity_free_rides yields 1 and goes on to the tag check.
        // Any other id yields 0, skips everything and returns null, so another mapper can answer.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYFREERIDES: {
                    if ("layout/activity_free_rides_0".equals(tag)) {
                        return new FreeRidesBinding(bindingComponent, view);
                    }
                    // A listed layout whose root carries any other tag fails here instead of
                    // falling through to null, so a wrong tag is an error and not a miss.
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_free_rides is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYREDEEMPROMO: {
                    if ("layout/activity_redeem_promo_0".equals(tag)) {
                        return new RedeemPromoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_redeem_promo is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. A tagged first view of a listed layout still
            // ends at null, because no case here builds a binding from several views.
            final Object tag = views[0].getTag();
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
        if (tag == null) {
            return 0;
        }
        switch (tag) {
        case "layout/activity_free_rides_0":
            return R.layout.activity_free_rides;
        case "layout/activity_redeem_promo_0":
            return R.layout.activity_redeem_promo;
        }
        return 0;
    }

    /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
