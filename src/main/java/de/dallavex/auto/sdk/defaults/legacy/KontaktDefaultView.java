package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;

import app.core.RoutedClickListener;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IKontaktView;

/**
 * Implementation of the default kontakt fragment's view.
 * This view contains:
 *
 * Final call action.
 *
 */
public class KontaktDefaultView implements IKontaktView {

    /**
     * Null until initView; setOnCallListener before it throws.
     */
    private View rootView;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.screen_kontakt, null);
    }

    @Override
    public void setOnCallListener(Runnable onClickListener) {
        // The button is looked up on every call, and each call replaces the previous listener.
        rootView.findViewById(R.id.btnNextKontakt).setOnClickListener(new RoutedClickListener(onClickListener, 2));
    }

    /** The click of the runnable's button (RoutedClickListener): runs it. */
    public static void runOnClick(Runnable target, View v) {
        target.run();
    }
}
