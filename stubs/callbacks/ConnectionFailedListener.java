package callbacks;

/**
 * Stand-in for Play services' OnConnectionFailedListener; the stand-in client never fails to
 * connect.
 */
public interface ConnectionFailedListener {
}
