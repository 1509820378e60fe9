package tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for Play services' Tasks: blocking wait on an AsyncResult. */
public final class AsyncResults {
    private AsyncResults() {
    }

    public static <T> T await(AsyncResult<T> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        // Play services' Tasks.await throws IllegalStateException on the main thread, but this
        // stub waits on any thread.
        task.waitForCompletion(unit.toMillis(timeout));
        if (!task.isComplete()) throw new TimeoutException("AsyncResult timed out");
        if (task.getException() != null) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
