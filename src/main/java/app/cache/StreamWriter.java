/*
 * Callback that writes its content into a caller-supplied output stream.
 */
package app.cache;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {

    void write(OutputStream os) throws IOException;
}
