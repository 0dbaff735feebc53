package shared;

import android.view.View;

import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

/** The consent screen's cancel text: the same as back, the abort confirmation. */
public class CancelClickListener implements View.OnClickListener {

    public final IDnowPrivacyActivity activity;

    public CancelClickListener(IDnowPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
