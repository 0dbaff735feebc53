/*
 * Wraps the itm_vsdk_activity_pdf_view layout, whose root is itself a WebView, so bind does no
 * child lookup and stores the same object as both pdfview and rootView. The inflate overloads
 * inflate the layout and hand its root to bind.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkActivityPdfViewBinding {
    @NonNull
    public final WebView pdfview;
    @NonNull
    private final WebView rootView;

    private ItmVsdkActivityPdfViewBinding(@NonNull WebView rootView, @NonNull WebView pdfview) {
        this.rootView = rootView;
        this.pdfview = pdfview;
    }

    @NonNull
    public static ItmVsdkActivityPdfViewBinding bind(@NonNull View rootView) {
        // The explicit check stops a null argument at run time, which the annotation alone does
        // not do.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails this cast with ClassCastException.
        WebView pdfview = (WebView) rootView;

        return new ItmVsdkActivityPdfViewBinding((WebView) rootView, pdfview);
    }

    @NonNull
    public static ItmVsdkActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItmVsdkActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater returning the WebView itself instead of parent.
        View root = inflater.inflate(R.layout.itm_vsdk_activity_pdf_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public WebView getRoot() {
        return rootView;
    }
}
