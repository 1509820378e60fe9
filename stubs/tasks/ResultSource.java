package tasks;

/** Stand-in for Play services' TaskCompletionSource: the producer's side of an AsyncResult. */
public class ResultSource<T> {
    private final AsyncResult<T> task = new AsyncResult<>();

    public AsyncResult<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
