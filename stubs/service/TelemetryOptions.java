package service;

/**
 * Stand-in for Play services' TelemetryLoggingOptions: the API the telemetry is logged for.
 */
public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
