/*
 * Extends ServiceClient with TelemetryService as its service type. Of its constructor arguments it
 * keeps only the options. createService hands those options to each new TelemetryService, so every
 * log line is labelled with that options' api.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;

import service.ClientSettings;
import service.ServiceClient;
import service.TelemetryOptions;

/**
 * The client of the telemetry API: its service logs for the API named in the options.
 */
final class TelemetryServiceClient extends ServiceClient<TelemetryService> {
	private final TelemetryOptions telemetryOptions;

	TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
		this.telemetryOptions = telemetryOptions;
	}

	@Override
	protected TelemetryService createService() {
		// Every call builds a new service, and all of them share the one options object.
		return new TelemetryService(telemetryOptions);
	}
}
