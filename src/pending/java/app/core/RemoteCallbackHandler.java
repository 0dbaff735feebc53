package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Base for remote calls tagged with a request code. Subclasses run the call against a client and
 * report the outcome through the abstract result, failure and listener methods.
 */
public abstract class RemoteCallbackHandler {
    public final int requestCode;

    /**
     * Builds a Status with code 19 and the text "SimpleName: message". For example, a
     * DeadObjectException with message "x" gives "DeadObjectException: x", and a null message
     * appears as "null".
     */
    public static Status statusFromRemoteException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedMessage);
    }

    public abstract void doExecute(ClientConnection<?> api$Client) throws DeadObjectException;

    public abstract void notifyListener(CallbackTracker rapidAssistListener, boolean taskIsCanceled);

    public abstract void setFailedResult(Status status);

    public abstract void setFailure(Exception exception);

    public RemoteCallbackHandler(int i) {
        this.requestCode = i;
    }
}
