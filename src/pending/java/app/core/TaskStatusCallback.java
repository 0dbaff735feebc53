/*
 * Completes a task from a status callback: in mode 0 the task owned by the ErrorListener gets the
 * result when the status succeeds, and otherwise an ApiException built from that status. Any other
 * mode ignores the callback. The bundle argument is not read.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class TaskStatusCallback extends StatusCallbackStub {
    /**
     * Picks the branch of onResult; only 0 acts.
     */
    public final int mode;
    public final ErrorListener taskCompletionSource;

    public TaskStatusCallback(final ErrorListener taskCompletionSource, final int mode) {
        super();
        this.mode = mode;
        this.taskCompletionSource = taskCompletionSource;
    }

    public void onResult(final Status status, final CallbackResult result, final Bundle bundle) {
        switch (mode) {
            case 0: {
                // Completes the pending task with the result or with an exception built from the status.
                final ErrorListener taskCompletionSource = this.taskCompletionSource;
                if (status.isSuccess()) {
                    taskCompletionSource.task.setResult(result);
                }
                else {
                    final ApiException exception = CryptoUtils.toApiException(status);
                    taskCompletionSource.task.setException(exception);
                }
                return;
            }
            default:
                return;
        }
    }
}
