package app.core;

import androidx.fragment.app.Fragment;

import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.util.IDnowCommonUtils;

public class SecondApprovalCheckListener implements IDnowLottieCheckBox.b {
    public final de.valvidex.core.ui.main.p1 fragment;

    public SecondApprovalCheckListener(de.valvidex.core.ui.main.p1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(IDnowLottieCheckBox view, boolean isChecked) {
        // The checked state is stored before tracking or UI work, so it holds even if those fail.
        this.fragment.i = isChecked;
        if (isChecked) {
            Analytics.track("Second approval checkbox clicked");
        }
        Fragment fragment = this.fragment;
        // Connectivity is read on the callback thread; the resulting checkbox update is posted to
        // the UI thread.
        boolean isConnected = IDnowCommonUtils.i(fragment.getContext());
        fragment.getActivity().runOnUiThread(new CheckboxStateTask(fragment, isConnected, 0));
    }
}
