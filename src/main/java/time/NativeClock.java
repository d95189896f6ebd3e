package time;

import com.facebook.common.internal.DoNotStrip;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Clock whose now() is kept from being stripped.
 */
@ThreadSafe
public interface NativeClock {

  /**
   * NativeClock does not extend Clock, so a Clock cannot be passed where a NativeClock is
   * expected.
   */
  @DoNotStrip
  long now();
}
