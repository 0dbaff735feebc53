/*
 * Maps the single layout of this module, activity_b2b_account_signup, to its generated binding
 * class. A layout id becomes a local code through layoutCodes, and the root view's tag is checked
 * against the expected "layout/<name>_0" string; only a match builds the binding. getLayoutId runs
 * the reverse path, from tag to layout id. collectDependencies names the base adapters, core and
 * design mappers.
 */
package com.we.weshare.b2bregistration;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.ActivityB2bAccountSignupBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.Messages;

/**
 * Maps this module's layout ids to their generated view bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps the layout resource id to local code 1. Ids not put here read back as 0, which both
     * getDataBinder overloads treat as not owned by this module.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(1);

    static {
        layoutCodes.put(R.layout.activity_b2b_account_signup, 1);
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
     * Example: R.layout.activity_b2b_account_signup gives code 1, and a root tagged
     * "layout/activity_b2b_account_signup_0" yields an ActivityB2bAccountSignupBinding. A null tag
     * throws RuntimeException, any other tag throws IllegalArgumentException, and a layout id
     * missing from the table returns null.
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
                    if ("layout/activity_b2b_account_signup_0".equals(tag)) {
                        return new ActivityB2bAccountSignupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_b2b_account_signup is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    /**
     * For this module's layout the first view must carry a non-null tag. No case here builds a
     * binding from several views, so a non-empty array returns null unless the tag check throws.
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
        // A null tag returns 0 up front, because a Java switch on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
        case "layout/activity_b2b_account_signup_0":
            return R.layout.activity_b2b_account_signup;
        }
        return 0;
    }

    /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
