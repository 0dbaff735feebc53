package app.core;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;

/**
 * The capture's shot of the ident screen's state is kept: capturing stops, so one image goes out
 * for the step, and the step goes to the service, which sends it with that image.
 */
public class CaptureResultTask implements Runnable {
    public final IDnowActivity activity;

    public CaptureResultTask(IDnowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CaptureMonitor monitor = this.activity.captureMonitor;
        if (!monitor.capturing) {
            return;
        }
        monitor.capturing = false;
        IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(monitor.sessionState, null));
    }
}
