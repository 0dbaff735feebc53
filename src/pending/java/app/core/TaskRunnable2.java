/*
 * Runnable that picks one of four deferred actions by kind on an untyped target and argument: call
 * a success listener with a task's result, run a Callable into a ResultTask, work on an i0 target
 * and its host activity with a SessionState, or resume a continuation. The casts in each case
 * decide what target and argument must be, so a mismatched pair throws ClassCastException when
 * run.
 */
package app.core;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;

import java.util.concurrent.Callable;

public class TaskRunnable2
implements Runnable {

    /**
     * Kinds 0, 1 and 2 have their own cases; any other value, e.g. 3 or -1, takes the default
     * branch.
     */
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
        switch (kind) {

            case 0:
                SuccessListenerHolder holder = (SuccessListenerHolder) target;
                // The listener is read and called while holding holder.lock; a null listener means
                // nothing is called.
                synchronized(holder.lock) {
                    SuccessListener listener = (SuccessListener) holder.listener;
                    if (listener != null)
                        listener.onSuccess(((TaskHandle) this.argument).getResult());
                }
                return;
            case 1:
                ResultTask onSuccess = (ResultTask) argument;
                // Exceptions go straight into setException; other Throwables such as Errors are
                // wrapped in RuntimeException first, so the ResultTask always receives a result or
                // an exception.
                try {
                    Callable<Object> callable = (Callable) target;
                    onSuccess.setResult(callable.call());
                } catch (Exception e) {
                    onSuccess.setException(e);
                } catch (Throwable t2) {
                    onSuccess.setException(new RuntimeException(t2));
                }
                return;
            case 2: {
                final HostActivity fragmentActivity = ((de.valvidex.core.ui.main.i0) target).getActivity();
                // Returns with no effect when the target has no activity or no view.
                if (fragmentActivity == null || ((de.valvidex.core.ui.main.i0) target).getView() == null)
                    return;

                FragmentNavigator.removeFragment((BaseNetworkActivity) ((de.valvidex.core.ui.main.i0) target).getActivity(), de.valvidex.core.ui.main.i0.class);
                // j() and T(argument) run only when the host is an IDnowActivity; other hosts get
                // the removal alone.
                if (fragmentActivity instanceof IDnowActivity) {
                    IDnowOrchestrator.getInstance().j();
                    ((IDnowActivity) fragmentActivity).T((SessionState) this.argument);
                }
                return;
            }
            default:
                ((CancellableContinuation) target).resumeUndispatched((Dispatcher) argument, Unit.INSTANCE);
                return;
        }
    }

    /**
     * Takes argument before target, the reverse of the other constructor's order.
     */
    public TaskRunnable2(Object argument, Object target, int kind, ConstructorTag tag) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}
