package service;

/**
 * Stand-in for Play services' ClientSettings; the stand-in client needs none.
 */
public final class ClientSettings {
}
