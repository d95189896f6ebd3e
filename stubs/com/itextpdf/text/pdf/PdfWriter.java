// Stand-in for iText 5's com.itextpdf.text.pdf.PdfWriter (com.itextpdf:itextpdf, served, but under
// the AGPL, which this project does not take): binds a Document to the stream its PDF is written
// to when the Document is closed.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

public class PdfWriter {
    private PdfWriter() {
    }

    public static PdfWriter getInstance(Document document, OutputStream os) {
        document.setOutput(os);
        return new PdfWriter();
    }
}
