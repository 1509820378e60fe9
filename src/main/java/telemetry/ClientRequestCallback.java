/*
 * Work run against a connected telemetry client. It casts the raw client and task, passes the
 * telemetry to the service's logTelemetry, and completes the task with null once that call
 * returns.
 */
package telemetry;

import tasks.ResultSource;

import callbacks.RemoteCall;

import service.ServiceClient;
import service.TelemetryData;

public final class ClientRequestCallback implements RemoteCall {
	public final TelemetryData telemetry;

	public ClientRequestCallback(TelemetryData telemetry) {
		this.telemetry = telemetry;
	}

	@Override
	public final void request(Object rawClient, Object rawTask) {
		ServiceClient client = (TelemetryServiceClient) rawClient;
        ResultSource completionSource = (ResultSource) rawTask;
		((TelemetryService) client.getService()).logTelemetry(telemetry);
		completionSource.setResult(null);
	}
}
