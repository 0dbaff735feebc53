/*
 * Records the first approval checkbox's state on the signing fragment and logs when it becomes
 * checked. It then posts a CheckStateUpdater to the UI thread, passing the current network
 * connectivity.
 */
package app.core;

import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.ui.main.SigningDataFragment;
import de.valvidex.core.util.IDnowCommonUtils;

public class ApprovalCheckListener implements IDnowLottieCheckBox.OnCheckedChangeListener
{
    public final SigningDataFragment owner;

    public ApprovalCheckListener(SigningDataFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(IDnowLottieCheckBox triStateAnimatable, boolean b)
    {
        owner.firstChecked = b;
        if (b)
            Analytics.logEvent("First approval checkbox clicked");
        // Connectivity is sampled once, at the moment of the change, and handed to the updater as
        // a fixed value.
        boolean networkConnected = IDnowCommonUtils.isNetworkConnected(owner.getContext());
        owner.getActivity().runOnUiThread(new CheckStateUpdater(owner, networkConnected));
    }
}
