/*
 * Binds the itm_vsdk_activity_base layout, a LinearLayout root holding a FrameLayout under the id
 * content and a ToolbarView, and exposes both children as final fields. Both inflate overloads
 * inflate the layout and pass the new root to bind. bind finds each required child and builds the
 * holder, or throws naming the first id it could not find.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.ToolbarView;

import androidx.viewbinding.ViewBindings;

public final class ItmVsdkActivityBaseBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ToolbarView toolbarView;

    private ItmVsdkActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
                                       @NonNull ToolbarView toolbarView) {
        this.rootView = rootView;
        this.content = content;
        this.toolbarView = toolbarView;
    }

    @NonNull
    public static ItmVsdkActivityBaseBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Lookups run content first, then toolbarView, so if both are absent the error names
        // content only; reaching the return means both views were found.
        missingId: {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root class throws
            // ClassCastException here.
            return new ItmVsdkActivityBaseBinding((LinearLayout) rootView, content, toolbarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItmVsdkActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItmVsdkActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is given false so it returns the inflated view instead of the parent, while
        // a non-null parent still supplies the root's layout params; attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.itm_vsdk_activity_base, parent, false);
        // With attachToParent true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
