package app.core;

import androidx.fragment.app.FragmentActivity;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.main.IDnowLNInstructionFragment;

/**
 * Case 2 of the merged deferred actions, the instruction screen's end of its success look
 * (IDnowLNInstructionFragment, another version's i0); the other cases wait in
 * src/pending/java/app/core/TaskRunnable2.java until their types are in the build, and throw here.
 */
public class TaskRunnable2
implements Runnable {

    public final int kind;
    public final Object target, argument;

    public TaskRunnable2(Object target, Object parenttask,
                         int kind) {
        this.kind = kind;
        this.target =  target;
        this.argument = parenttask;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("TaskRunnable2(" + kind + ") is not in the build");
        }
        final FragmentActivity fragmentActivity = ((IDnowLNInstructionFragment) target).getActivity();
        // Does nothing unless both the activity and the view still exist.
        if (fragmentActivity == null || ((IDnowLNInstructionFragment) target).getView() == null)
            return;

        // The success screen goes, the session stops and the state the service moved to follows,
        // as after a read without the success screen.
        FragmentNavigator.removeFragment((BaseNetworkActivity) ((IDnowLNInstructionFragment) target).getActivity(), IDnowLNInstructionFragment.class);
        if (fragmentActivity instanceof IDnowActivity) {
            IDnowOrchestrator.getInstance().stopSession();
            ((IDnowActivity) fragmentActivity).handleState((SessionState) this.argument);
        }
    }
}
