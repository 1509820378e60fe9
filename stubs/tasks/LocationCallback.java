package tasks;

/** Stand-in for Play services' OnSuccessListener: told the result of an AsyncResult that succeeded. */
public interface LocationCallback<T> {
    void onSuccess(T result);
}
