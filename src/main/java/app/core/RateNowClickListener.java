/*
 * Click handler for the rating popup's rate-now button. It logs an analytics event and tries the
 * store app's market link for this package. When no app handles that link, it opens the web store
 * page instead, and in both cases it then removes the rating fragment.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.valvidex.core.ui.main.RatingFragment2;

/** The rating popup's "rate now": opens the app's store page and closes the popup. */
public class RateNowClickListener implements View.OnClickListener {

    public final RatingFragment2 fragment;

    public RateNowClickListener(RatingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the click is ignored and no
        // event is logged.
        if (activity == null) {
            return;
        }
        Analytics.logEvent("Rating Rate now");
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException exception) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        FragmentNavigator.removeFragment(activity, RatingFragment2.class);
    }
}
