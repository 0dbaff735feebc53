/*
 * Keeps the GoogleApiClient connection callbacks given at construction in a final field of this
 * CircleClickListenerStub subclass.
 */
package app.core;

public final class ClientSettingsHolder extends CircleClickListenerStub {

    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;

    public ClientSettingsHolder(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {

        this.connectionCallbacks = connectionCallbacks;
    }
}
