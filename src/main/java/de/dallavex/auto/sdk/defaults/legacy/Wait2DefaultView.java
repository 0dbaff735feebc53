/*
 * Default second waiting screen: initView inflates the layout, and setOnCancelClick wires its
 * cancel view to the given callback.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWait2View;

public class Wait2DefaultView implements IWait2View {

    public View rootView;

    @Override
    public View getView() {
        return rootView;
    }
    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_wait2, null);

    }

    @Override
    public void setOnCancelClick(Runnable onCancel) {
        View cancel = rootView.findViewById(R.id.cancel);
        // The layout may lack a cancel view; then no listener is set and the callback never runs.
        if (cancel!=null) {
            cancel.setOnClickListener((v) -> onCancel.run());
        }
    }
}
