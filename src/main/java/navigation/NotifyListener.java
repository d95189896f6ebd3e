package navigation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives a notification: its message text and an optional payload.
 */
public interface NotifyListener {
    void onNotify(@NotNull String message, @Nullable Object payload);
}
