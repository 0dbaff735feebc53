package app.core;

import de.valvidex.core.ui.qes.IDnowQesNameConfirmingActivity;

/** The name confirmation's confirm button follows the connection (posted to the UI thread). */
public class ConnectionStateUpdater implements Runnable {

    public final IDnowQesNameConfirmingActivity activity;
    public final boolean connected;

    public ConnectionStateUpdater(IDnowQesNameConfirmingActivity activity, boolean connected) {
        this.activity = activity;
        this.connected = connected;
    }

    @Override
    public void run() {
        activity.confirmButton.setEnabled(connected);
    }
}
