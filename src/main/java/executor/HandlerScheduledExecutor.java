/*
 * Extends ScheduledExecutorService with quit and isHandlerThread, whose behaviour is left to
 * implementations.
 */
package executor;

import java.util.concurrent.ScheduledExecutorService;

public interface HandlerScheduledExecutor extends ScheduledExecutorService {

    void quit();

    boolean isHandlerThread();
}
