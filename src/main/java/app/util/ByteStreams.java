/*
 * Reads a whole stream or file into one byte array. For a file, the size of its channel serves as
 * the expected length.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteStreams {

    public static byte[] readBytes(InputStream inputStream, long expectedSize) throws IOException {
        // Sizes above Integer.MAX_VALUE cannot fit a Java array, so this fails before the int cast
        // below would truncate.
        if (expectedSize > Integer.MAX_VALUE) {
            throw new OutOfMemoryError("file is too large to fit in a byte array: " + expectedSize + " bytes");
        }

        // An expected size of 0 falls back to reading without a size hint. A positive size is
        // passed on as the buffer length.
        return expectedSize == 0 ? InputStreams.toByteArray(inputStream) : InputStreams.toByteArray(inputStream, (int) expectedSize);
    }

    public static byte[] toByteArray(File file) throws IOException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The channel size is read once, before the read starts, so the file can change size
            // afterward.
            return readBytes(in, in.getChannel().size());
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

}
