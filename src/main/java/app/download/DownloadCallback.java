/*
 * Interface that receives a download's outcome: a failure, byte progress, or the path of the
 * finished file.
 */
package app.download;

public interface DownloadCallback {
   void onFailure(Exception exception);

   void onProgressUpdate(int progress, int total);

   void onSuccess(String url, String filePath);
}
