package executor;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTask<T> implements Runnable {

    public static final int STATE_PENDING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_CANCELLED = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;

    public final AtomicInteger state = new AtomicInteger(STATE_PENDING);

    /**
     * Override this method to take code that blocks the thread.
     */
    public abstract T doInBackground() throws Exception;

    /**
     * Override this method to be called with the result when {@link #doInBackground()} completes.
     */
    public void onSuccess(T result) {
    }

    /**
     * Override this method to be called when {@link #doInBackground()} throws exception.
     */
    public void onError(Exception exception) {
    }

    /**
     * Override this method to be called after {@link #onSuccess(Object)}, even if it throws.
     */
    public void onFinished(T result) {
    }

    public void onCancelled() {
    }

    @Override
    public final void run() {
        // Runs only from PENDING, so a second run, or a run after cancel(), returns without doing
        // any work.
        if (!state.compareAndSet(STATE_PENDING, STATE_RUNNING)) {
            return;
        }

        T result = null;

        try {
            result = doInBackground();
        } catch (Exception e) {
            // On failure onFinished is never called; only onError runs.
            state.set(STATE_FAILED);
            onError(e);
            return;
        }

        state.set(STATE_COMPLETED);

        try {
            onSuccess(result);
        } finally {
            onFinished(result);
        }
    }

    /**
     * Only a pending task can be cancelled. onCancelled runs on the caller's thread, and a running
     * task keeps going.
     */
    public void cancel() {

        if (state.compareAndSet(STATE_PENDING, STATE_CANCELLED)) {
            onCancelled();
        }

    }
}
