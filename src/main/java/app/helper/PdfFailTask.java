/*
 * Runnable posted to the UI thread that reports a failed PDF build through the creating task's
 * callback.
 */
package app.helper;

public class PdfFailTask implements Runnable {
    public PdfFailTask(PdfImageCallback pdfImageCallback) {
        this.pdfImageCallback = pdfImageCallback;
    }

    public final PdfImageCallback pdfImageCallback;

    public void run() {
        this.pdfImageCallback.pdfCreateTask.callback.fail();
    }
}
