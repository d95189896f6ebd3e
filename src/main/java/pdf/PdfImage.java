package pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.itextpdf.text.Image;

import java.io.IOException;

/**
 * A picture to put on a PdfDocument page, read from a file or from encoded image bytes.
 */
public class PdfImage extends Image {

    private PdfImage(Bitmap bitmap) throws IOException {
        super(bitmap);
    }

    public static PdfImage getInstance(String filename) throws IOException {
        return new PdfImage(BitmapFactory.decodeFile(filename));
    }

    public static PdfImage getInstance(byte[] bytes) throws IOException {
        return new PdfImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
