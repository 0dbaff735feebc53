package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;

import app.core.RoutedClickListener;

import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureView;

/**
 * Implementation of the default failure fragment's view.
 * This view contains:
 *
 * Button to finish
 *
 */
public class FailureDefaultView implements IFailureView {

    /**
     * Null until initView; setFinishOnClickListener before that throws.
     */
    private View rootView;
    private AppCompatButton lEndView;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_failure, null);
        lEndView = rootView.findViewById(R.id.finish_button);
    }

    @Override
    public void setFinishOnClickListener(Runnable onClickListener) {
        // Replaces any earlier listener. A null Runnable fails only when the button is clicked,
        // not here.
        lEndView.setOnClickListener(new RoutedClickListener(onClickListener, 1));
    }


    /** The click of the runnable's button (RoutedClickListener): runs it. */
    public static void runOnClick(Runnable target, View v) {
        target.run();
    }
}
