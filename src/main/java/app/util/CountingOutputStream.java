/*
 * Wraps an output stream and counts the bytes written through it.
 */
package app.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

    public long count = 0;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * Closes the wrapped stream directly, without FilterOutputStream's flush first.
     */
    @Override
    public void close() throws IOException {
        out.close();
    }

    public long getCount() {
        return count;
    }

    /**
     * Forwards the whole range in one call. len is added only after the write returns, so a failed
     * write is not counted.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        count += len;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        count++;
    }

}
