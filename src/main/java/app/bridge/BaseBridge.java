/*
 * Keeps one shared sentinel object, equal only to itself.
 */
package app.bridge;

/**
 * Holds the shared default value returned by BridgeFacade.defaultValue.
 */
public class BaseBridge {
    private static final Object DEFAULT_VALUE = new Object();

    /**
     * Package-private, so only classes in app.bridge can create or extend it.
     */
    BaseBridge() {
    }

    public static Object baseDefaultValue() {
        return DEFAULT_VALUE;
    }
}
