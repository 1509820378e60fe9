package values;

/**
 * A value handed through app.bridge.BridgeFacade.
 */
public interface Value {
}
