package shared;

import android.view.View;

import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

/** The consent text: a tap on it ticks or clears the consent checkbox, as a tap on the box does. */
public class ConsentMessageClickListener implements View.OnClickListener {

    public final IDnowPrivacyActivity activity;

    public ConsentMessageClickListener(IDnowPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkBox.toggle();
    }
}
