package app.bridge;

import context.Context2;
import values.Value;

public final class BridgeFacade extends BaseBridge {

    /**
     * Hands ctx2, inst and value to Dispatcher unchanged; nothing here checks them for null.
     */
    public static Value delegateWith(Context2 ctx2, Object inst, Value value) {
        return Dispatcher.dispatchWith(ctx2, inst, value);
    }

    public static Value delegateValue(Value value) {
        return Dispatcher.dispatchValue(value);
    }

    // Qualified call: the base class's static method, not this class's own
    public static Object defaultValue() {
        return BaseBridge.baseDefaultValue();
    }
}
