/*
 * Has no instances, so callers pass null for the marker parameter.
 */
package app.util.internal;

/**
 * Never created: an extra constructor parameter of this type tells that constructor apart from
 * the private one it calls.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
