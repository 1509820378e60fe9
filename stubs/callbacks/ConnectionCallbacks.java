package callbacks;

/**
 * Stand-in for Play services' ConnectionCallbacks; the stand-in client connects at once and
 * reports nothing.
 */
public interface ConnectionCallbacks {
}
