package tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' Task: a result that completes once, successfully or with an error. */
public class AsyncResult<T> {
    private boolean complete;
    private T result;
    private Exception error;
    private final List<LocationCallback<? super T>> successListeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    public synchronized Exception getException() {
        return error;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("AsyncResult is not complete");
        if (error != null) throw new ResultException(error);
        return result;
    }

    /**
     * The activity argument is ignored here, and the listener runs on the completing or calling
     * thread; Play services' Task calls it on the main thread and removes it when that activity
     * stops.
     */
    public AsyncResult<T> addOnSuccessListener(Activity activity, LocationCallback<? super T> listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (isSuccessful()) listener.onSuccess(result);
        return this;
    }

    void complete(T value, Exception exception) {
        List<LocationCallback<? super T>> listeners;
        synchronized (this) {
            if (complete) throw new IllegalStateException("AsyncResult is already complete");
            complete = true;
            result = value;
            error = exception;
            listeners = new ArrayList<>(successListeners);
            successListeners.clear();
            notifyAll();
        }
        if (exception == null) {
            for (LocationCallback<? super T> listener : listeners) listener.onSuccess(value);
        }
    }

    synchronized void waitForCompletion(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!complete) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) return;
            wait(left);
        }
    }
}
