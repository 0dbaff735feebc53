/*
 * Binds the itm_vsdk_activity_scan_qrcode layout, a LinearLayout root holding a SurfaceView and a
 * TextView under tvMsg. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves surfaceView and then tvMsg, and returns a holder with both as set final fields or
 * throws naming the first id it could not find.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.identityvideo.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ItmVsdkActivityScanQrcodeBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final TextView tvMsg;

    private ItmVsdkActivityScanQrcodeBinding(@NonNull LinearLayout rootView,
                                             @NonNull SurfaceView surfaceView, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.surfaceView = surfaceView;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static ItmVsdkActivityScanQrcodeBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // surfaceView is checked first, so a layout lacking both children reports surfaceView, and
        // tvMsg is only looked up once surfaceView has been found.
        missingId: {
            id = R.id.surfaceView;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other class throws
            // ClassCastException.
            return new ItmVsdkActivityScanQrcodeBinding((LinearLayout) rootView, surfaceView, tvMsg);
        }
        // The message joins the fixed prefix with the full resource name, for example one ending
        // in id/tvMsg when only the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItmVsdkActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItmVsdkActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated LinearLayout rather than parent, while a
        // non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.itm_vsdk_activity_scan_qrcode, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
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
