package app;

/** What the ident screen does once a DelayedResult is due. */
public interface DelayCallback {

    void onDelayFinished();
}
