// Stand-in for RichText (com.zzhoujay.richtext.ig.ImageDownloader): fetches an image's bytes
// (called off the main thread).
package com.zzhoujay.richtext.ig;

import java.io.IOException;
import java.io.InputStream;

public interface ImageDownloader {
    InputStream download(String source) throws IOException;
}
