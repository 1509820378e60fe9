package features;

/**
 * Stand-in for Play services' feature list: names of the features a call needs.
 */
public final class ApiFeatures {
    public static final String TELEMETRY = "CLIENT_TELEMETRY";

    private ApiFeatures() {
    }
}
