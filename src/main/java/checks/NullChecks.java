/*
 * Fails fast on null arguments.
 */
package checks;

/**
 * Parameter checks for public entry points.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        // Example: a null value with paramName "context" throws with a message ending in ":
        // context". Any non-null value returns at once.
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
