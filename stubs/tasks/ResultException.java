package tasks;

/** Stand-in for Play services' RuntimeExecutionException: getResult of a failed AsyncResult throws it. */
public class ResultException extends RuntimeException {
    public ResultException(Throwable cause) {
        super(cause);
    }
}
