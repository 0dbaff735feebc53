/*
 * Default sending-wait screen: initView inflates the layout and keeps its cancel view, which
 * getCancelWaitVideoView returns with no listener set here. Before initView both getters return
 * null.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitSendingView;

public class WaitSendingDefaultView implements IWaitSendingView {


    private View view;
    private RelativeLayout lCancelWaitVideo;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater) {

        view = inflater.inflate(R.layout.fragment_wait_sending, null);

        lCancelWaitVideo = view.findViewById(R.id.btnCancelWaitVideo);

    }

    @Override
    public View getCancelWaitVideoView() {
        return lCancelWaitVideo;
    }
}
