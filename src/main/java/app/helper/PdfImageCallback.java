package app.helper;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.List;

import image.ImageLoadCallback;
import pdf.PdfDocument;
import pdf.PdfImage;
import pdf.PdfPageSize;

/**
 * Adds one loaded image to the document; the callback that finishes the last load closes it and
 * reports success. A load that fails closes it and reports failure.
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
        if (pdfCreateTask.loaded >= 0) {
            pdfCreateTask.loaded = -1;
            document.close();
            if (pdfCreateTask.callback != null)
                pdfCreateTask.activity.runOnUiThread(new PdfFailTask(this));
        }
    }

    /**
     * The bitmap is stored as lossless PNG; the quality value 100 has no effect for PNG.
     */
    public void onSuccess(final Bitmap bitmap) {
        if (pdfCreateTask.loaded < 0) {
            return;
        }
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
            // Loads finish in any order, so the document is closed once all of them are added.
            if (++pdfCreateTask.loaded == list.size()) {
                document.close();
                if (pdfCreateTask.callback != null)
                    pdfCreateTask.activity.runOnUiThread(new PdfSuccessTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailed();
        }
    }
}
