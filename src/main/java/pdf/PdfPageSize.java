package pdf;

import com.itextpdf.text.Rectangle;

/**
 * Page sizes of the PDFs the app composes, in points (1/72 inch): both are A4 portrait.
 */
public final class PdfPageSize {

    public static final Rectangle DEFAULT = new Rectangle(595, 842);

    public static final Rectangle PAGE_SIZE = new Rectangle(595, 842);

    private PdfPageSize() {
    }
}
