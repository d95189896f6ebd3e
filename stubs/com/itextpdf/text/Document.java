// Stand-in for iText 5's com.itextpdf.text.Document (served, but under the AGPL, which this project
// does not take). It lays out Images on pages of the given size and writes them, as they come, as
// a PDF 1.4 file to the stream a PdfWriter bound to it (each image as Flate-compressed RGB, any
// transparency laid over white). An image that does not fit below the previous one starts a new
// page; close() ends the last page and the file.
package com.itextpdf.text;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

public class Document {
    private final Rectangle pageSize;
    private float marginLeft = 36, marginRight = 36, marginTop = 36, marginBottom = 36;
    private OutputStream output;
    private long written;
    private final List<Long> offsets = new ArrayList<>();
    private final List<Integer> pages = new ArrayList<>();
    private final List<Integer> pageImages = new ArrayList<>();
    private StringBuilder content;
    private float cursorY;
    private boolean open;

    public Document(Rectangle pageSize) {
        this.pageSize = pageSize;
    }

    /** Binds the stream the PDF is written to; called by PdfWriter.getInstance. */
    public void setOutput(OutputStream output) {
        this.output = output;
    }

    public synchronized void open() {
        if (output == null) {
            throw new IllegalStateException("No PdfWriter is bound to the document.");
        }
        open = true;
        offsets.add(0L); // 1: catalog
        offsets.add(0L); // 2: page tree
        write("%PDF-1.4\n");
    }

    public boolean setMargins(float marginLeft, float marginRight, float marginTop, float marginBottom) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        return true;
    }

    /** Ends the current page; the next image goes on a new one. An empty page is not ended. */
    public synchronized boolean newPage() {
        if (content == null || pageImages.isEmpty()) {
            return false;
        }
        endPage();
        return true;
    }

    public synchronized boolean add(Image image) {
        if (!open) {
            // When the document is not open, this throws an unchecked IllegalStateException here,
            // while iText's add throws its checked DocumentException.
            throw new IllegalStateException("The document is not open.");
        }
        if (content == null) {
            startPage();
        }
        float w = image.scaledWidth, h = image.scaledHeight, x, y;
        if (image.absolute) {
            x = image.absoluteX;
            y = image.absoluteY;
        } else {
            float top = cursorY + image.spacingBefore;
            if (top + h > pageSize.getHeight() - marginBottom && !pageImages.isEmpty()) {
                endPage();
                startPage();
                top = cursorY + image.spacingBefore;
            }
            float free = pageSize.getWidth() - marginLeft - marginRight - w;
            x = marginLeft + (image.alignment == Image.MIDDLE ? free / 2 : image.alignment == Image.RIGHT ? free : 0);
            y = pageSize.getHeight() - top - h;
            cursorY = top + h + image.spacingAfter;
        }
        // Each add writes the pixels again as a new image object, even for an Image that was added
        // before; iText writes an Image once and points later uses at that object.
        int id = writeImage(image.bitmap);
        pageImages.add(id);
        content.append(String.format(Locale.US, "q %.2f 0 0 %.2f %.2f %.2f cm /Im%d Do Q\n", w, h, x, y, id));
        return true;
    }

    public synchronized void close() {
        if (!open) {
            return;
        }
        open = false;
        // Closing without any added image still writes a file, with an empty page tree and /Count
        // 0; iText fails at this point, reporting that the document has no pages.
        if (content != null) {
            endPage();
        }
        StringBuilder kids = new StringBuilder();
        for (int page : pages) {
            kids.append(page).append(" 0 R ");
        }
        object(2, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        object(1, "<< /Type /Catalog /Pages 2 0 R >>");
        long xref = written;
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (long offset : offsets) {
            table.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        write(table + "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        try {
            output.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startPage() {
        content = new StringBuilder();
        pageImages.clear();
        cursorY = marginTop;
    }

    private void endPage() {
        int contents = stream("", content.toString().getBytes(StandardCharsets.US_ASCII));
        StringBuilder xObjects = new StringBuilder();
        for (int id : pageImages) {
            xObjects.append("/Im").append(id).append(' ').append(id).append(" 0 R ");
        }
        int page = object(0, String.format(Locale.US, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.2f %.2f] "
                + "/Resources << /XObject << %s>> >> /Contents %d 0 R >>", pageSize.getWidth(), pageSize.getHeight(), xObjects, contents));
        pages.add(page);
        content = null;
        pageImages.clear();
    }

    private int writeImage(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        ByteArrayOutputStream rgb = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(rgb)) {
            int[] row = new int[width];
            byte[] bytes = new byte[width * 3];
            for (int r = 0; r < height; r++) {
                bitmap.getPixels(row, 0, width, 0, r, width, 1);
                for (int c = 0; c < width; c++) {
                    // Alpha is blended over white and then dropped, so transparent pixels come out
                    // white; iText keeps a PNG's transparency as a soft mask.
                    int p = row[c], a = p >>> 24;
                    bytes[c * 3] = (byte) (((p >> 16 & 0xff) * a + 255 * (255 - a)) / 255);
                    bytes[c * 3 + 1] = (byte) (((p >> 8 & 0xff) * a + 255 * (255 - a)) / 255);
                    bytes[c * 3 + 2] = (byte) (((p & 0xff) * a + 255 * (255 - a)) / 255);
                }
                deflate.write(bytes);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return stream("/Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb.toByteArray());
    }

    /** Writes a stream object and returns its number. */
    private int stream(String dictionary, byte[] data) {
        int id = begin(0);
        write("<< " + dictionary + "/Length " + data.length + " >>\nstream\n");
        write(data);
        write("\nendstream\nendobj\n");
        return id;
    }

    /** Writes object id (0: a new number) and returns its number. */
    private int object(int id, String body) {
        id = begin(id);
        write(body + "\nendobj\n");
        return id;
    }

    private int begin(int id) {
        if (id == 0) {
            offsets.add(0L);
            id = offsets.size();
        }
        offsets.set(id - 1, written);
        write(id + " 0 obj\n");
        return id;
    }

    private void write(String text) {
        write(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private void write(byte[] bytes) {
        try {
            output.write(bytes);
            written += bytes.length;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
