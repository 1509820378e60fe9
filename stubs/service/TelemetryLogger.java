package service;

import tasks.AsyncResult;

/**
 * Stand-in for Play services' TelemetryLoggingClient: sends telemetry data to the service.
 */
public interface TelemetryLogger {
    AsyncResult<Void> sendTelemetry(TelemetryData telemetry);
}
