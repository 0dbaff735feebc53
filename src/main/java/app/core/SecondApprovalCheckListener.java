/*
 * Mirrors the second approval checkbox into the fragment and logs an analytics event only when it
 * becomes checked. It then hands the current network state to a CheckStateUpdater run on the UI
 * thread.
 */
package app.core;

import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.ui.main.SigningDataFragment;
import de.valvidex.core.util.IDnowCommonUtils;

public class SecondApprovalCheckListener implements IDnowLottieCheckBox.OnCheckedChangeListener {
    public final SigningDataFragment fragment;

    public SecondApprovalCheckListener(SigningDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(IDnowLottieCheckBox view, boolean isChecked) {
        this.fragment.secondChecked = isChecked;
        if (isChecked) {
            Analytics.logEvent("Second approval checkbox clicked");
        }
        // Connectivity is read on the calling thread; only the resulting flag crosses to the UI
        // thread.
        boolean isConnected = IDnowCommonUtils.isNetworkConnected(fragment.getContext());
        fragment.getActivity().runOnUiThread(new CheckStateUpdater(fragment, isConnected));
    }
}
