package shared;

import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

/**
 * Applies a connection change on the main thread: without a connection the start button is off,
 * with one it follows the consent checkbox.
 */
public class ConnectionStateTask implements Runnable {

    public final IDnowPrivacyActivity activity;
    public final boolean connected;

    public ConnectionStateTask(IDnowPrivacyActivity activity, boolean connected, int kind) {
        this.activity = activity;
        this.connected = connected;
    }

    @Override
    public void run() {
        activity.startButton.setEnabled(connected && activity.termsAccepted);
    }
}
