package time;

import android.os.SystemClock;

/**
 * Clock returning the milliseconds the current thread has spent running.
 */
public class ThreadCpuClock implements Clock{
  @Override
  public long now() {
    // This counts only time the calling thread ran, so it does not advance while that thread
    // sleeps or waits.
    return SystemClock.currentThreadTimeMillis();
  }
}
