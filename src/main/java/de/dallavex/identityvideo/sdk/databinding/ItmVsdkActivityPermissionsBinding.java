/*
 * Wraps the itm_vsdk_activity_permissions layout and binds no child views, only its RelativeLayout
 * root, which getRoot returns. The inflate overloads inflate the layout and pass the root to bind,
 * which checks it for null and casts it.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkActivityPermissionsBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItmVsdkActivityPermissionsBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItmVsdkActivityPermissionsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        return new ItmVsdkActivityPermissionsBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static ItmVsdkActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItmVsdkActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the inflated root instead of parent, which bind needs
        // to cast.
        View root = inflater.inflate(R.layout.itm_vsdk_activity_permissions, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
