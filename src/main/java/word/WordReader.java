/*
 * Converts a .docx into a UTF-8 HTML file beside it, named by appending .html to the source name.
 * The constructor writes the HTML shell, and writeBody streams word/document.xml out of the zip
 * through an XmlPullParser. The constructor then sets returnPath and success. Any exception,
 * including a missing document entry, leaves success false and returnPath null.
 */
package word;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Turns a Word document (.docx) into an HTML page beside it, for a WebView: its paragraphs, line
 * breaks and tabs as text. success tells whether that worked, returnPath is the page's file URL.
 */
public class WordReader {
    public boolean success;
    public String returnPath;

    public WordReader(String filePath) {
        try {
            File source = new File(filePath);
            File page = new File(source.getParentFile(), source.getName() + ".html");
            // Try-with-resources closes the writer before returnPath and success are set, so the
            // page is flushed when success becomes true.
            try (Writer out = new OutputStreamWriter(new FileOutputStream(page), "UTF-8")) {
                out.write("<html><head><meta charset=\"utf-8\"/>"
                        + "<meta name=\"viewport\" content=\"width=device-width\"/></head><body>");
                writeBody(source, out);
                out.write("</body></html>");
            }
            returnPath = "file://" + page.getAbsolutePath();
            success = true;
        } catch (Exception e) {
            success = false;
        }
    }

    private static void writeBody(File docx, Writer out) throws Exception {
        try (ZipFile zip = new ZipFile(docx)) {
            ZipEntry entry = zip.getEntry("word/document.xml");
            if (entry == null) {
                throw new IOException("not a Word document: " + docx);
            }
            try (InputStream in = zip.getInputStream(entry)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                boolean inText = false;
                // The loop handles only paragraphs, text runs, breaks and tabs. Text outside w:t
                // is never written.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    // getName is null for TEXT events; the literal-first equals calls below keep
                    // that from throwing.
                    String name = parser.getName();
                    if (event == XmlPullParser.START_TAG) {
                        if ("w:p".equals(name)) {
                            out.write("<p>");
                        } else if ("w:t".equals(name)) {
                            // inText stays true until the matching w:t end tag, so whitespace
                            // between other elements is not copied into the page.
                            inText = true;
                        } else if ("w:br".equals(name)) {
                            out.write("<br/>");
                        } else if ("w:tab".equals(name)) {
                            out.write("&emsp;");
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("w:p".equals(name)) {
                            out.write("</p>");
                        } else if ("w:t".equals(name)) {
                            inText = false;
                        }
                    } else if (event == XmlPullParser.TEXT && inText) {
                        // & is escaped first so the &lt; and &gt; added next are not escaped
                        // again; for example, a<b&c becomes a&lt;b&amp;c.
                        out.write(parser.getText().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
                    }
                }
            }
        }
    }
}
