/*
 * BridgeFacadeTest passes one to BridgeFacade.delegateWith and expects back exactly what invoke
 * returns.
 */
package context;

import values.Value;

/**
 * A call of two arguments, an instance and a value, that gives a value.
 */
public interface Context2 {
    Value invoke(Object inst, Value value);
}
