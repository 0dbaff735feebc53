package app;

/** Receives the outcome of one REST call started by FragmentNavigator.execute. */
public interface Callback<T> {

    /** The call answered with a 2xx status; the body may be null. */
    void onSuccess(T data);

    /** The call answered with another status; information is the status and error body. */
    void onError(String information);

    /** The call did not reach the server. */
    void onNetworkFailure();
}
