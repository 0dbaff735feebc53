package de.valvidex.core.ui.qes;

import android.content.Intent;
import android.widget.TextView;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.ui.component.IDnowPrimaryButton;

import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.FontLoader;

/**
 * Terms screen where a checkbox records consent before identification can start; the consent state
 * survives recreation through the saved bundle.
 */
public class IDnowQesTermsActivity extends BaseNetworkActivity {
    public final static int STATE_DEFAULT = 0;
    public TextView documentHeaderView;
    public boolean termsAccepted = false;
    public IDnowPrimaryButton startIdentButton;

    @Override
    public void onStart() {
        super.onStart();

        Analytics.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        registerNetworkCallback();
    }

    @Override
    public void onStop() {
        // Stops the analytics session started in onStart and drops the network callback before the
        // activity stops.
        Analytics.stopSession();
        unregisterNetworkCallback();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning child activity closes this screen, regardless of codes.
        finish();
    }

    // Reports a cancelled identification to the host app and closes this screen.
    public static void cancelIdentification(IDnowQesTermsActivity activity) {
        FontLoader.reset();

        IDnowOrchestrator.getInstance().cancelIdent();
        IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
        IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.CANCELLED, "");
        orchestrator.releaseControllers();
        // The host receives CANCELLED with an empty message before orchestrator.identActivity is nulled and
        // the activity finishes.
        orchestrator.resultListener.onIdentResult(result);
        orchestrator.identActivity = null;

        activity.finish();
    }
}
