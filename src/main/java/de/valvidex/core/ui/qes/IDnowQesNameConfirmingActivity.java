package de.valvidex.core.ui.qes;

import android.content.Intent;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.ui.component.IDnowPrimaryButton;

import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.FontLoader;

/**
 * Confirmation screen that shows the name from AppConfig2 and routes back presses and fragment
 * results into a cancelled identification.
 */
public class IDnowQesNameConfirmingActivity extends BaseNetworkActivity {
    public static final int STATE_DEFAULT = 0;
    public IDnowPrimaryButton confirmButton;

    @Override
    public void onStart() {
        super.onStart();

        Analytics.startSession(this);
        Analytics.logEvent("Confirm name screen shown");
        Analytics.startTimedEvent("TS_Confirm name Screen");
    }

    @Override
    public void onResume() {
        super.onResume();

        registerNetworkCallback();
    }

    @Override
    public void onStop() {
        // Ends the timed event before stopping the session, the reverse of onStart.
        Analytics.endTimedEvent("TS_Confirm name Screen");
        Analytics.stopSession();
        unregisterNetworkCallback();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes on any result, whatever the request or result code.
        finish();
    }

    // Reports a cancelled identification to the host app and closes this screen.
    public static void cancelIdentification(IDnowQesNameConfirmingActivity activity) {
        FontLoader.reset();

        IDnowOrchestrator.getInstance().cancelIdent();
        IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
        IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.CANCELLED, "");
        orchestrator.releaseControllers();
        // The CANCELLED result with an empty message reaches the host before orchestrator.identActivity is
        // cleared and this screen closes.
        orchestrator.resultListener.onIdentResult(result);
        orchestrator.identActivity = null;

        activity.finish();
    }
}
