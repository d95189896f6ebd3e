package com.eltafen.ehrcommon.view.gestures;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * One block of a GestureLock grid. It knows whether it is untouched, selected by the gesture,
 * or part of a gesture that did not match, and draws itself accordingly.
 */
public abstract class GestureLockView extends View {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_ERROR = 2;

    private int state = STATE_NORMAL;

    public GestureLockView(Context context) {
        super(context);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        doDraw(state, canvas);
    }

    protected abstract void doDraw(int state, Canvas canvas);
}
