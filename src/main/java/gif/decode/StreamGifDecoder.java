/*
 * Glide decoder from an InputStream to a GifDrawable. handles accepts the stream only when
 * animation is not disabled in the options and the header parsers report a GIF. decode then reads
 * the entire stream into a byte array and passes it, wrapped in a ByteBuffer, to the injected
 * ByteBuffer decoder, which does the actual GIF decoding.
 */
package gif.decode;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

    public static final String TAG = "StreamGifDecoder";

    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;

    public final List<ImageHeaderParser> parsers;

    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    // Reads the whole stream into memory; returns null if reading fails.
    public static byte[] readBytes(InputStream inputStream) {
        // Starts with 16 KB capacity and grows as needed, so memory use matches the full stream
        // size; a 40,000-byte GIF might arrive as chunks of 16,384, 16,384 and 7,232 bytes before
        // read returns -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    byteArrayOutputStream.flush();
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }
    }

    @Override
    public boolean handles(@NonNull InputStream inputStream, @NonNull Options loadOptions) throws IOException {
        // The option check comes first, so when animation is disabled this returns false without
        // reading any header bytes.
        return !loadOptions.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream inputStream, int width, int height, @NonNull Options loadOptions) throws IOException {
        byte[] data = readBytes(inputStream);
        if (data == null) {
            return null;
        }
        // ByteBuffer.wrap shares the array rather than copying it.
        return this.byteBufferDecoder.decode(ByteBuffer.wrap(data), width, height, loadOptions);
    }
}
