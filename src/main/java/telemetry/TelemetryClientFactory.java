/*
 * Builds the telemetry service client for the Api. The untyped options must be a TelemetryOptions,
 * or the cast throws. The context, looper, settings and connection callbacks pass through
 * unchanged.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;

import service.ClientSettings;
import service.TelemetryOptions;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {
	@Override
	public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
		TelemetryOptions telemetryOptions = (TelemetryOptions) options;

		return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, connectionCallbacks, connectionFailedListener);
	}
}
