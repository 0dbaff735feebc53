/*
 * Click handler that removes the WebViewFragment through FragmentNavigator when its view is
 * tapped.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.view.View;

import de.valvidex.core.ui.IDnowActivity;

import app.core.FragmentNavigator;

public class CloseClickListener  implements View.OnClickListener {

    /**
     * This must be an IDnowActivity at click time, or the cast in onClick throws.
     */
    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)  {
        FragmentNavigator.removeFragment((IDnowActivity) activity, WebViewFragment.class);
    }
}
