package callbacks;

/**
 * Stand-in for Play services' RemoteCall: the work of a TaskApiCall, given the client and the
 * result source to complete.
 */
public interface RemoteCall {
    void request(Object client, Object resultSource);
}
