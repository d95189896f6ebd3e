/*
 * Adds nothing beyond ExecutorService; it only gives that contract a separate type name.
 */
package executor;

import java.util.concurrent.ExecutorService;

public interface HandlerExecutorService extends ExecutorService {
}
