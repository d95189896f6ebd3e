/*
 * Pairs a Handler with a FutureTask built either from a Runnable with a fixed result or from a
 * Callable. It forwards run, cancel, get and the status checks straight to that task, so
 * completion, cancellation and results follow FutureTask's rules. The Handler is only stored here,
 * and nothing in this class posts to it. It declares ScheduledFuture but carries no delay of its
 * own.
 */
package executor;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

public class HandlerFuture<V>
        implements RunnableFuture<V>, ScheduledFuture<V> {

    public final Handler handler;

    public final FutureTask<V> task;

    public HandlerFuture(final Handler handler, final Runnable runnable, @Nullable final V result) {
        this.handler = handler;
        task = new FutureTask<V>(runnable, result);
    }

    public HandlerFuture(final Handler handler, final Callable<V> callable) {
        this.handler = handler;
        task = new FutureTask<V>(callable);
    }

    @Override
    public boolean cancel(boolean maybeInterruptIfRunning) {
        return task.cancel(maybeInterruptIfRunning);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return task.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return task.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return task.isDone();
    }

    @Override
    public void run() {
        task.run();
    }

    /**
     * Delay and ordering are unsupported, so any code that sorts or waits on this object as a
     * Delayed gets UnsupportedOperationException.
     */
    @Override
    public long getDelay(TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int compareTo(Delayed o) {
        throw new UnsupportedOperationException();
    }
}
