/*
 * Glide decoder that takes a GifDecoder and produces the Bitmap returned by its getNextFrame,
 * wrapped as a BitmapResource backed by the given pool. handles accepts every input, and decode
 * ignores the requested width, height and options.
 */
package gif.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class GifFrameResourceDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    public final BitmapPool bitmapPool;

    public GifFrameResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifDecoder gifDecoder, @NonNull Options loadOptions) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifDecoder gifDecoder, int width, int height, @NonNull Options loadOptions) {
        // BitmapResource.obtain returns null when the frame is null.
        return BitmapResource.obtain(gifDecoder.getNextFrame(), this.bitmapPool);
    }
}
