/*
 * Checks that BridgeFacade passes calls and values through as the same objects: delegateWith
 * returns what the Context2 gives, delegateValue returns its argument, defaultValue returns one
 * shared object, and a null Context2 throws NullPointerException.
 */
package app.bridge;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import context.Context2;
import values.Value;

public class BridgeFacadeTest {
    @Test
    public void handsCallsOnUnchanged() {
        final Value in = new Value() { };
        final Value out = new Value() { };
        final Object inst = new Object();
        Context2 call = new Context2() {
            // Returns out only for the identical inst and in, so any other argument would give
            // null and fail assertSame.
            public Value invoke(Object i, Value v) { return i == inst && v == in ? out : null; }
        };
        assertSame(out, BridgeFacade.delegateWith(call, inst, in));
        assertSame(in, BridgeFacade.delegateValue(in));
        assertSame(BridgeFacade.defaultValue(), BridgeFacade.defaultValue());
        try {
            BridgeFacade.delegateWith(null, inst, in);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
