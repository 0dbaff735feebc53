/*
 * Continuation that, on a non-null result, clears the sign-in service's cache, dispatches its
 * callbacks on the given executor with null, and sets its completion to null, in that order. Both
 * branches return an already completed task holding null, and a null result skips these side
 * effects.
 */
package app.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class SignInContinuation
implements SuccessContinuation {
    public final SignInRequest request;
    public final Executor executor;

    public SignInContinuation(SignInRequest signInRequest, Executor executor) {
        this.request = signInRequest;
        this.executor = executor;
    }

    @Override
    public Task then(Object result) throws Exception {
        Task task;
        if (result == null) {
            task = Tasks.forResult(null);
        } else {
            GoogleSignInService.clearCache(this.request.callback.service);
            this.request.callback.service.callbacks.dispatch(this.executor, null);
            this.request.callback.service.completion.set(null);
            task = Tasks.forResult(null);
        }
        return task;
    }
}
