/*
 * Binds the itm_vsdk_activity_restart layout, a ConstraintLayout root holding a Button under
 * btRestart and a TextView under tvMsg. Both inflate overloads inflate the layout and call bind.
 * bind finds the two children in order and builds the holder, or throws naming whichever id it
 * failed to find first.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.dallavex.identityvideo.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ItmVsdkActivityRestartBinding {
    @NonNull
    public final Button btRestart;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvMsg;

    private ItmVsdkActivityRestartBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull Button btRestart, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.btRestart = btRestart;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static ItmVsdkActivityRestartBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Example: if btRestart is present but tvMsg is missing, id ends at R.id.tvMsg and the
        // message names tvMsg. If both are missing, only btRestart is named.
        missingId: {
            id = R.id.btRestart;
            Button btRestart = ViewBindings.findChildViewById(rootView, id);
            if (btRestart == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout; any other class throws
            // ClassCastException.
            return new ItmVsdkActivityRestartBinding((ConstraintLayout) rootView, btRestart,
                    tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItmVsdkActivityRestartBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItmVsdkActivityRestartBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root, not parent, so bind gets the
        // ConstraintLayout it casts.
        View root = inflater.inflate(R.layout.itm_vsdk_activity_restart, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
