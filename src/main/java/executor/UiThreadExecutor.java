/*
 * Posts work to a Handler on the main Looper, but runs a command directly on the calling thread
 * when isHandlerThread returns true; getInstance creates one shared instance on first call.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import javax.annotation.Nullable;

public class UiThreadExecutor extends HandlerThreadExecutor {

    @Nullable
    public static UiThreadExecutor instance;

    public UiThreadExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static UiThreadExecutor getInstance() {
        if (instance == null) {
            instance = new UiThreadExecutor();
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        if (isHandlerThread()) {
            command.run();
        } else {
            super.execute(command);
        }
    }
}
