package com.androidadvance.topsnackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stand-in for the TSnackbar library (com.androidadvance:topsnackbar), which no served repository
 * has: a Material Snackbar with the members the app calls.
 */
public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE;

    private final Snackbar snackbar;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(Snackbar.make(view, text, duration));
    }

    public int getDuration() {
        return snackbar.getDuration();
    }

    public View getView() {
        return snackbar.getView();
    }

    public TSnackbar setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
