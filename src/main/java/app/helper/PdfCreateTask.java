/*
 * Builds one PDF from image files on a background thread. It drops paths containing "pdf", opens a
 * document whose writer targets outputPath, and starts one asynchronous load per remaining image.
 * Each load gets a PdfImageCallback that adds the page and advances the shared loaded counter.
 * Here noPic is reported when nothing is left after filtering, and fail on an exception, both on
 * the UI thread.
 */
package app.helper;

import android.app.Activity;

import app.util4.HrUtils;

import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import pdf.PdfDocument;
import pdf.PdfPageSize;

public final class PdfCreateTask implements Runnable {
    public PdfCreateTask(List imagePaths, String savePath, HrUtils.ResultCallback callback, Activity activity) {
        this.imagePaths = imagePaths;
        this.outputPath = savePath;
        this.callback = callback;
        this.activity = activity;
    }

    public final List imagePaths;
    public final String outputPath;
    public final HrUtils.ResultCallback callback;
    public final Activity activity;
    /** Images added so far, or -1 once a load has failed; loads call back on the UI thread. */
    public int loaded;

    public void run() {

           try {
               List<String> originalSortedPics = new ArrayList<>();
               for (String item : (List<String>) imagePaths) {
                   // Matches "pdf" anywhere in the path, including folder names, not only the
                   // extension.
                   if (!item.contains("pdf")) {
                       originalSortedPics.add(item);
                   }

               }
               if (originalSortedPics.size() > 0) {
                   PdfDocument document = new PdfDocument(PdfPageSize.PAGE_SIZE);
                   // The writer is attached before open, so pages added later by the load
                   // callbacks are written to outputPath.
                   PdfWriter.getInstance(document, new FileOutputStream(outputPath));

                   document.open();
                   for (int i = 0; i < originalSortedPics.size(); ++i) {
                       // Loads run asynchronously, so pages are added in load-completion order and
                       // the document is closed by the callback that finishes the last load.
                       ImageLoader2.loadImageUri(originalSortedPics.get(i), null, new PdfImageCallback(this, document, i, originalSortedPics));
                   }


               } else {
                   // With a null callback nothing is reported and activity is not used.
                   if (callback != null)
                       activity.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               callback.noPic();
                           }
                       });
               }
           } catch (Exception e) {
               e.printStackTrace();
               // Covers exceptions from this method, such as creating the output stream. Failures
               // during image loading are reported by PdfImageCallback instead.
               if (callback != null)
                   activity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           callback.fail();
                       }
                   });
           }

       }
}
