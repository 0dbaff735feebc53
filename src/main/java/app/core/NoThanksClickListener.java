/*
 * The tap is logged to analytics first, then the rating fragment is removed through its hosting
 * activity.
 */
package app.core;

import android.view.View;

import de.valvidex.core.ui.main.RatingFragment2;

/** The rating popup's "no thanks": closes the popup. */
public class NoThanksClickListener implements View.OnClickListener {

    public final RatingFragment2 fragment;

    public NoThanksClickListener(RatingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent("Rating No thanks");
        // A fragment with no activity has nothing to remove it from, so only the event is logged.
        if (fragment.getActivity() != null) {
            FragmentNavigator.removeFragment(fragment.getActivity(), RatingFragment2.class);
        }
    }
}
