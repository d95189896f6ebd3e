package drawee.factory;

import android.graphics.drawable.Drawable;

import javax.annotation.Nullable;

import zc.c;

/**
 * Turns a c image into a Drawable.
 */
public interface DrawableFactory {

    /**
     * 是否支持将image 转换drawable
     */
    boolean supportsImageType(c image);

    /**
     * May return null.
     */
    @Nullable
    Drawable createDrawable(c image);
}
