package shared;

import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

/** The consent checkbox: the start button is enabled only while the terms are accepted. */
public class ConsentCheckedListener implements IDnowLottieCheckBox.OnCheckedChangeListener {

    public final IDnowPrivacyActivity activity;

    public ConsentCheckedListener(IDnowPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(IDnowLottieCheckBox buttonView, boolean isChecked) {
        activity.termsAccepted = isChecked;
        activity.startButton.setEnabled(isChecked);
    }
}
