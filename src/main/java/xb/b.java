/*
 * Contract for exposing a top-level Drawable, marked thread-safe.
 */
package xb;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface b {

    public Drawable getTopLevelDrawable();
}
