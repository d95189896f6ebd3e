/*
 * UI-thread Runnable that reports success with the number of images in the callback's list,
 * counted after filtering.
 */
package app.helper;

public class PdfSuccessTask implements Runnable {
    public PdfSuccessTask(PdfImageCallback pdfImageCallback) {
        this.pdfImageCallback = pdfImageCallback;
    }

    public final PdfImageCallback pdfImageCallback;

    public void run() {
        this.pdfImageCallback.pdfCreateTask.callback.succ(this.pdfImageCallback.list.size());
    }
}
