package time;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface Clock {

  /**
   * Upper bound for times from now(). It equals Long.MAX_VALUE.
   */
  long MAX_TIME_MS = Long.MAX_VALUE;

  /**
   * Returns the current time of this clock.
   */
  long now();
}
