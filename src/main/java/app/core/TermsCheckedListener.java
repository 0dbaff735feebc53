package app.core;

import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.ui.qes.IDnowQesTermsActivity;

/** The signing terms checkbox: the start button is enabled only while the terms are accepted. */
public class TermsCheckedListener implements IDnowLottieCheckBox.OnCheckedChangeListener {

    public final IDnowQesTermsActivity activity;

    public TermsCheckedListener(IDnowQesTermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(IDnowLottieCheckBox buttonView, boolean isChecked) {
        activity.termsAccepted = isChecked;
        activity.startIdentButton.setEnabled(isChecked);
    }
}
