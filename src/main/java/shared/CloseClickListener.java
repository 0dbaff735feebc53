package shared;

import android.view.View;

import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

/** The consent screen's close button: the same as back, the abort confirmation. */
public class CloseClickListener implements View.OnClickListener {

    public final IDnowPrivacyActivity activity;

    public CloseClickListener(IDnowPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
