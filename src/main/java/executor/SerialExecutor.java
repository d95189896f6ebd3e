/*
 * Configures BaseExecutor with a LinkedBlockingQueue and delegates execute while holding this
 * instance's monitor, so concurrent callers enter it one at a time.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialExecutor extends BaseExecutor implements HandlerExecutorService {

    public SerialExecutor(Executor executor) {
        super("SerialExecutor", 1, executor, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        super.execute(runnable);
    }
}
