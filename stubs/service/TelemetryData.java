package service;

import java.util.List;

/**
 * Stand-in for Play services' TelemetryData: a config version and the logged method
 * invocations.
 */
public final class TelemetryData {
    public final int telemetryConfigVersion;
    public final List<?> methodInvocations;

    public TelemetryData(int telemetryConfigVersion, List<?> methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodInvocations = methodInvocations;
    }

    @Override
    public String toString() {
        return "TelemetryData{version=" + telemetryConfigVersion + ", invocations=" + methodInvocations + "}";
    }
}
