/*
 * GoogleApi client for sending telemetry payloads through a static Api named ClientTelemetry.API,
 * which the static block builds once from a MapsClientFactory and a new client key.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class ClientTelemetryClient extends GoogleApi<TelemetryOptions> implements TelemetryClient {
  public static final Api<TelemetryOptions> CLIENT_TELEMETRY_API;

  static {
    Api.ClientKey clientKey = new Api.ClientKey<>();
    MapsClientFactory clientBuilder = new MapsClientFactory();
    CLIENT_TELEMETRY_API = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);
  }

  public ClientTelemetryClient(Context context, TelemetryOptions telemetryOptions) {
    super(context, CLIENT_TELEMETRY_API, telemetryOptions, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  public final ApiTask<Void> sendTelemetryData(TelemetryPayload telemetryData) {
    RemoteCall.Builder builder = new RemoteCall.Builder<>();
    // The call declares the CLIENT_TELEMETRY feature with auto-resolution of missing features
    // turned off, and the payload travels wrapped in a MultiHolder.
    builder.features = new ApiFeature[] {TelemetryFeatures.CLIENT_TELEMETRY};

    builder.autoResolveMissingFeatures = false;
    builder.call = new MultiHolder(telemetryData);

    return super.b(2, builder.build());
  }
}
