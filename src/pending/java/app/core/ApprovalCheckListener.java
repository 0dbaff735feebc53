package app.core;

import androidx.fragment.app.Fragment;

import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.ui.main.p1;
import de.valvidex.core.util.IDnowCommonUtils;

public class ApprovalCheckListener implements IDnowLottieCheckBox.b
{
    public final p1 owner;

    public ApprovalCheckListener(p1 owner)
    {
        this.owner = owner;
    }

    /**
     * Stores the checked state on the owner first. The analytics event is logged only when
     * checked.
     */
    @Override
    public void a(IDnowLottieCheckBox triStateAnimatable, boolean b)
    {
        owner.h = b;
        if (b)
            Analytics.log("First approval checkbox clicked");
        Fragment fragment = owner;
        // Network state is read on the calling thread, then passed into the update posted to the
        // UI thread.
        boolean networkConnected = IDnowCommonUtils.i(fragment.getContext());
        fragment.getActivity().runOnUiThread(new CheckStateUpdater(fragment, networkConnected,0));
    }
}
