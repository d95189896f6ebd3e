package wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * Turns a fling gesture into wheel movement by passing the vertical fling velocity straight to
 * WheelView.scrollBy. Horizontal velocity is ignored.
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                 float velocityX, final float velocityY) {
        wheelView.scrollBy(velocityY);
        // Returning true marks the fling as handled, so the gesture is not treated as unconsumed.
        return true;
    }
}
