package app.core;

import de.valvidex.core.ui.main.SigningDataFragment;

/** The signing approval screen's continue: enabled once both approvals are ticked, while online. */
public class CheckStateUpdater implements Runnable {

    public final SigningDataFragment fragment;
    public final boolean connected;

    public CheckStateUpdater(SigningDataFragment fragment, boolean connected) {
        this.fragment = fragment;
        this.connected = connected;
    }

    @Override
    public void run() {
        fragment.continueButton.setEnabled(fragment.firstChecked && fragment.secondChecked && connected);
    }
}
