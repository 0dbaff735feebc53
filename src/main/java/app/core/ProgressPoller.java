/*
 * Runnable that raises the owner fragment's progress bar by one every 100 ms until it reaches
 * targetProgress, then posts the follow-up UI steps. The loop runs only while the bar exists and
 * the session stays in FRONT_SECURITY_FEATURE. It stops without follow-up once the fragment has no
 * activity. Because the loop sleeps, running it on the UI thread would freeze that thread, so each
 * increment is posted to the UI thread instead.
 */
package app.core;

import android.widget.ProgressBar;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.main.IDnowLNInstructionFragment;

public class ProgressPoller
implements Runnable {
    public final IDnowLNInstructionFragment owner;
    public final int targetProgress;

    public ProgressPoller(IDnowLNInstructionFragment iDnowLNInstructionFragment, int n) {
        this.owner = iDnowLNInstructionFragment;
        this.targetProgress = n;
    }

    @Override
    public void run() {
        // For example, going from 0 to a target of 30 takes about 30 passes, roughly 3 seconds,
        // unless the session state changes first.
        while (this.owner.progressBar != null && this.owner.progressBar.getProgress() < this.targetProgress && SessionState.FRONT_SECURITY_FEATURE == this.owner.sessionState) {
            if (this.owner.getActivity() == null) {
                return;
            }
            this.owner.getActivity().runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    ProgressBar progressBar = ProgressPoller.this.owner.progressBar;
                    if (progressBar != null) {
                        progressBar.incrementProgressBy(1);
                    }
                }
            });
            // An interrupt is swallowed and the loop keeps going, so only the loop conditions end
            // it.
            try {
                Thread.sleep(100L);
                continue;
            }
            catch (InterruptedException interruptedException) {}
        }
        if (this.owner.getActivity() == null) {
            return;
        }
        this.owner.getActivity().runOnUiThread(new Runnable(){

            @Override
            public void run() {
                IDnowLNInstructionFragment iDnowLNInstructionFragment = ProgressPoller.this.owner;
                if (iDnowLNInstructionFragment.progressBar != null && iDnowLNInstructionFragment.getActivity() != null) {
                    iDnowLNInstructionFragment.getActivity().runOnUiThread(new EnabledUpdater(iDnowLNInstructionFragment, false, 3));
                }
                IDnowActivity activity = (IDnowActivity)ProgressPoller.this.owner.getActivity();
                if (activity != null && SessionState.FRONT_SECURITY_FEATURE == activity.sessionState) {
                    activity.runOnUiThread(new ActivityTaskDispatcher(activity, 1));
                }
            }
        });
    }

}
