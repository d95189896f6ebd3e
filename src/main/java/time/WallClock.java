/*
 * Wall-clock time in epoch milliseconds; INSTANCE, also returned by get(), is one shared object.
 */
package time;

/**
 * Clock returning System.currentTimeMillis().
 */
public class WallClock implements Clock {
  public static final WallClock INSTANCE = new WallClock();

  public static WallClock get() {
    return INSTANCE;
  }

  @Override
  public long now() {
    return System.currentTimeMillis();
  }
}
