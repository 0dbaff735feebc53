/*
 * Default second video-wait screen: initView inflates the layout and keeps its cancel view, and
 * setCancelClick makes a click on it run the given callback. setCancelClick relies on initView
 * having run first.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitVideo2View;

public class WaitVideo2DefaultView implements IWaitVideo2View {

    private View view;
    private RelativeLayout lCancelVideo;

    @Override
    public View getView() {
        return view;
    }


    @Override
    public void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_wait_video2, null);
        lCancelVideo = view.findViewById(R.id.btnCancelWaitVideo2);

    }

    @Override
    public void setCancelClick(Runnable onCancel) {
        lCancelVideo.setOnClickListener((view) -> onCancel.run());
    }
}
