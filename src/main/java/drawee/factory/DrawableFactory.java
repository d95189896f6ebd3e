package drawee.factory;

import android.graphics.drawable.Drawable;

import javax.annotation.Nullable;

import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Turns a CloseableImage image into a Drawable.
 */
public interface DrawableFactory {

    /**
     * 是否支持将image 转换drawable
     */
    boolean supportsImageType(CloseableImage image);

    /**
     * May return null.
     */
    @Nullable
    Drawable createDrawable(CloseableImage image);
}
