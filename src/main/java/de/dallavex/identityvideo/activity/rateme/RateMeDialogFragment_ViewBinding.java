/*
 * Wires a RateMeDialogFragment to its inflated layout. The constructor finds the star view and two
 * buttons by ID inside the given root, stores them in the fragment's fields, and routes the two
 * buttons' clicks to the fragment's cancel and rate methods. The binding keeps the fragment and
 * both clickable views so that unbind can later clear those fields and listeners. unbind may run
 * only once per binding.
 */
package de.dallavex.identityvideo.activity.rateme;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.RateMeView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RateMeDialogFragment_ViewBinding implements Unbinder {
    private RateMeDialogFragment target;

    private View viewCancel;

    private View viewRate;

    public RateMeDialogFragment_ViewBinding(final RateMeDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the ID is absent from source.
        // The typed lookup also fails if the view is not of the expected class.
        view = Utils.findRequiredView(source, R.id.v_stars, "field 'rateMeView'");
        target.rateMeView = Utils.findRequiredViewAsType(view, R.id.v_stars, "field 'rateMeView'", RateMeView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelButton' and method 'onCancelClicked'");
        target.cancelButton = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'cancelButton'", Button.class);
        viewCancel = view;
        // The debouncing listener drops repeat clicks delivered in the same burst, so a quick
        // double tap calls onCancelClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rate, "field 'rateItButton' and method 'setRateItClicked'");
        target.rateItButton = Utils.findRequiredViewAsType(view, R.id.tv_rate, "field 'rateItButton'", Button.class);
        viewRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setRateItClicked();
            }
        });
    }

    public void unbind() {
        RateMeDialogFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rateMeView = null;
        target.cancelButton = null;
        target.rateItButton = null;

        // Removing the listeners from the kept views stops them from calling into the fragment
        // after it is unbound.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewRate.setOnClickListener(null);
        viewRate = null;
    }
}
