/*
 * Sends telemetry over a GoogleApi connection. The static Api ties a client key to
 * TelemetryClientFactory, which builds the service client. sendTelemetry wraps the data in a
 * ClientRequestCallback and submits it as a write call.
 */
package telemetry;

import tasks.AsyncResult;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;

import features.ApiFeatures;

import service.TelemetryData;
import service.TelemetryLogger;
import service.TelemetryOptions;

public final class TelemetryClient extends GoogleApi implements TelemetryLogger {
	public static final int NO_FLAGS = 0;
	private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<TelemetryServiceClient>();
	private static final Api.AbstractClientBuilder SERVICE_FACTORY = new TelemetryClientFactory();
	private static final Api API = new Api<TelemetryOptions>("ClientTelemetry.API", SERVICE_FACTORY, CLIENT_KEY);

	public TelemetryClient(Context context, TelemetryOptions telemetryOptions) {
		super(context, API, telemetryOptions, GoogleApi.Settings.DEFAULT_SETTINGS);
	}

	@Override
	public final AsyncResult<Void> sendTelemetry(TelemetryData telemetry) {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		// The call declares the telemetry feature as required, and automatic resolution of missing
		// features is turned off.
		builder.setFeatures(ApiFeatures.TELEMETRY);

		builder.setAutoResolveMissingFeatures(false);

		builder.run(new ClientRequestCallback(telemetry));
		TaskApiCall call = builder.build();

		// The returned result completes when ClientRequestCallback sets it.
		return doWrite(call);
	}
}
