package app.helper;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.List;

import image.ImageLoadCallback;
import pdf.PdfDocument;
import pdf.PdfImage;
import pdf.PdfPageSize;

/**
 * Adds one loaded image to the document; the callback with the last index closes it and reports
 * success.
 */
public class PdfImageCallback implements ImageLoadCallback {
    public PdfImageCallback(PdfCreateTask pdfCreateTask, PdfDocument document, int index, List originalSortedPics) {
        this.pdfCreateTask = pdfCreateTask;
        this.document = document;
        this.index = index;
        this.list =originalSortedPics;
    }

    public final PdfCreateTask pdfCreateTask;
    public final PdfDocument document;
    public final int index;
    public final List list;



    public void onPrepareLoad() {

    }

    public void onFailed() {

    }

    /**
     * The bitmap is stored as lossless PNG; the quality value 100 has no effect for PNG.
     */
    public void onSuccess(final Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            PdfImage pdfImg = PdfImage.getInstance(baos.toByteArray());
            pdfImg.scaleToFit(PdfPageSize.PAGE_SIZE);//pdf页面大小
            // Positions the image at (20, 20) from the page's bottom-left corner.
            pdfImg.setAbsolutePosition(20, 20);
            document.add(pdfImg);
            baos.flush();
            baos.close();
            // Closing depends on the last index finishing; if an earlier load completes after it,
            // that add hits a closed document.
            if (index == list.size() - 1) {
                document.close();
                if (pdfCreateTask.callback != null)
                    pdfCreateTask.activity.runOnUiThread(new PdfSuccessTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            document.close();
            if (pdfCreateTask.callback != null)
                pdfCreateTask.activity.runOnUiThread(new PdfFailTask(this));
        }
    }
}
