/*
 * Default video-wait screen: initView inflates the layout and keeps its cancel view, which
 * getCancelVideoView returns with no listener set here. Both getters return null before initView.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitVideoView;

public class WaitVideoDefaultView implements IWaitVideoView {


    private View view;
    private RelativeLayout lCancelVideo;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_wait_video, null);
        lCancelVideo = view.findViewById(R.id.btnCancelWaitVideo);
    }


    @Override
    public View getCancelVideoView() {
        return lCancelVideo;
    }
}
