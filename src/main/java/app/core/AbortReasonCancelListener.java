package app.core;

import android.view.View;

public class AbortReasonCancelListener implements View.OnClickListener {
    public final de.valvidex.core.ui.main.AbortReasonFragment fragment;

    public AbortReasonCancelListener(de.valvidex.core.ui.main.AbortReasonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracked before the screen closes, so the event is recorded even if closing fails.
        Analytics.trackEvent("Abort_Reason_Cancel button");
        // The fragment's activity must be a BaseNetworkActivity, or the cast throws.
        FragmentNavigator.removeFragment((BaseNetworkActivity) this.fragment.getActivity(), de.valvidex.core.ui.main.AbortReasonFragment.class);
    }
}
