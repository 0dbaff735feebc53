package app.core;

import android.view.View;

import de.valvidex.core.ui.qes.IDnowQesTermsActivity;

/**
 * Forwards every click to toggle() on the activity's terms checkbox. The clicked view is ignored.
 */
public class QesTermsToggleListener implements View.OnClickListener
{
    public final IDnowQesTermsActivity activity;

    public QesTermsToggleListener(IDnowQesTermsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.termsCheckBox.toggle();
    }
}
