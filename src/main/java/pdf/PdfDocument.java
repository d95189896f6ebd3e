package pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;

/**
 * The PDF the app composes pictures into, one page size for the whole document.
 */
public class PdfDocument extends Document {

    public PdfDocument(Rectangle pageSize) {
        super(pageSize);
    }
}
