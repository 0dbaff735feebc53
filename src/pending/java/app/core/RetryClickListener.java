/*
 * Handles a retry click on the fragment it holds, acting only when the fragment's activity is an
 * IDnowActivity and choosing between two paths by the fragment's i flag.
 */
package app.core;

import android.view.View;

import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.main.w2;

public class RetryClickListener implements View.OnClickListener {

	public final w2 fragment;

	public RetryClickListener(w2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		HostActivity activity = this.fragment.getActivity();
		// Clicks are ignored when the host is any other activity.
		if (activity instanceof IDnowActivity) {
			// With the flag set, the fragment is popped first, then the activity's fields and
			// calls are updated and the event is logged; otherwise only e0 runs.
			if (this.fragment.i) {
				FragmentNavigator.popFragment((BaseNetworkActivity) (activity), w2.class);
				IDnowActivity iDnowActivity = (IDnowActivity) activity;
				iDnowActivity.L = false;
				iDnowActivity.O.a.clear();
				iDnowActivity.Q(false);
				iDnowActivity.X(false);
				Analytics.logEvent("User_Confirmation_Retry button");
				return;
			}
			((IDnowActivity) activity).e0();
		}
	}
}
