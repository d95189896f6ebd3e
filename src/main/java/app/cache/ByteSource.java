/*
 * Wraps an input stream or a byte array as a StreamWriter that sends the whole source to an output
 * stream given later.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.facebook.common.internal.ByteStreams;

public class ByteSource {
    /**
     * Nothing is read until write runs; that drains the stream, so a later write copies nothing
     * more.
     */
    public static StreamWriter from(final InputStream is) {
        return new StreamWriter() {
            @Override
            public void write(OutputStream os) throws IOException {
                ByteStreams.copy(is, os);
            }
        };
    }

    public static StreamWriter from(final byte[] bytes) {
        return new StreamWriter() {
            @Override
            public void write(OutputStream os) throws IOException {
                os.write(bytes);
            }
        };
    }
}
