package shared;

import android.content.Intent;
import android.view.View;

import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

/** The consent screen's start button: opens the ident screen, whose result finishes the consent screen. */
public class StartIdentClickListener implements View.OnClickListener {

    public final IDnowPrivacyActivity activity;

    public StartIdentClickListener(IDnowPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, IDnowActivity.class), 0);
    }
}
