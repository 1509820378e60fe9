/*
 * Static helpers: one forwards an instance and a value to Context2.invoke, the other returns the
 * value unchanged.
 */
package app.bridge;

import context.Context2;
import values.Value;

/**
 * Runs the calls BridgeFacade hands on.
 */
final class Dispatcher {
    private Dispatcher() {
    }

    static Value dispatchWith(Context2 ctx2, Object inst, Value value) {
        return ctx2.invoke(inst, value);
    }

    static Value dispatchValue(Value value) {
        return value;
    }
}
