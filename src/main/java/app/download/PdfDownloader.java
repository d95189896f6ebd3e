/*
 * Downloads a URL into a local file on a background AsyncTask. Each event (start, per-chunk
 * progress, completion, failure) is posted through a Handler to a DownloadCallback. download
 * stores url and filePath in fields and then starts the single task, which reads those fields.
 * When cacheEnabled is true, each written path is recorded in KeyValueStore.CacheStore under the
 * current day's midnight timestamp. The static checkOverdueCache later deletes the files of days
 * more than three days old, and recycle cancels the task and drops the handler.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.util4.HrUtils;
import app.helper.ListUtils;
import app.util3.JsonUtils;
import storage.KeyValueStore;

public class PdfDownloader {
   /**
    * Size in bytes of each read from the connection; each chunk read triggers one progress post.
    */
   public static final int BUFFER_SIZE = 1024;

   public static final int MAX_RETRIES = 3;

   public final DownloadCallback callback;

   public final boolean cacheEnabled;

   /**
    * Written by download just before the task starts; the task reads this field and url rather
    * than its own parameters.
    */
   public String filePath;

   /**
    * Not final because recycle sets it to null, after which every notify method posts nothing.
    */
   public Handler handler;

   public String url;

   /**
    * Created once per downloader, and an AsyncTask runs only once, so each instance supports a
    * single download call.
    */
   public AsyncTask downloadTask = new AsyncTask() {
      @Override
      public Object doInBackground(Object[] params) {
         try {
            PdfDownloader.this.notifyProgress(0, 1);
            File file = new File(PdfDownloader.this.filePath);
            long existingLength;
            if (file.exists()) {
               existingLength = file.length();
            } else {
               existingLength = 0L;
            }

            HttpURLConnection connection = (HttpURLConnection)(new URL(PdfDownloader.this.url)).openConnection();
            InputStream inputStream = connection.getInputStream();
            // getContentLength returns -1 when the length is unknown, so it never matches an
            // existing file's length and the body is downloaded again.
            int contentLength = connection.getContentLength();
            // a local file with the same size as the remote one is not downloaded again
            if (existingLength != contentLength) {
               // Opening without append truncates any old file, so the body is written from its
               // first byte.
               FileOutputStream outputStream = new FileOutputStream(file);
               byte[] buffer = new byte[BUFFER_SIZE];
               InputStream bufferedStream = new BufferedInputStream(inputStream);
               int downloaded = 0;

               while(true) {
                  int read = bufferedStream.read(buffer);
                  if (read <= 0) {
                     break;
                  }

                  outputStream.write(buffer, 0, read);
                  downloaded += read;
                  // Reports cumulative bytes; a 3000-byte body gives at least three posts ending
                  // at 3000 of 3000, and total is -1 when the length is unknown.
                  PdfDownloader.this.notifyProgress(downloaded, contentLength);
               }

               outputStream.close();
               // The path is recorded only after the body is fully written and the stream closed,
               // and not when the existing file was kept.
               if (PdfDownloader.this.cacheEnabled) {
                  PdfDownloader.this.addToCache(PdfDownloader.this.filePath);
               }
            }

            connection.disconnect();
         } catch (Exception e) {
            PdfDownloader.this.notifyFailure(e);
         }

         // 1 of 1 marks completion, both after a fresh download and when the local file already
         // matched the remote size.
         PdfDownloader.this.notifyProgress(1, 1);
         PdfDownloader.this.notifySuccess(PdfDownloader.this.url, PdfDownloader.this.filePath);
         return null;
      }
   };

   public final Context context;

   public PdfDownloader(Context context, Handler handler, DownloadCallback callback) {
      this(context, handler, true, callback);
   }

   public PdfDownloader(Context context, Handler handler, boolean cacheEnabled, DownloadCallback callback) {
      this.context = context;
      this.handler = handler;
      this.callback = callback;
      this.cacheEnabled = cacheEnabled;
   }

   // Records the file under today's date so that it can be deleted once the date is overdue.
   private void addToCache(String path) {
      // Two stored JSON arrays are kept: pdf_cache holds day strings, and pdf_cache_date_<day>
      // holds the paths recorded on that day.
      String today = getTodayStartMillis();
      String cacheJson = KeyValueStore.CacheStore.decodeString("pdf_cache");
      List list;
      if (!TextUtils.isEmpty(cacheJson)) {
         list = JsonUtils.parseArray(cacheJson);
      } else {
         list = null;
      }

      boolean found;
      // found ends true only through break scanDays on a matching day; otherwise control falls
      // through to found = false, and an empty or absent list is replaced by a new one.
      scanDays: {
         if (!ListUtils.listIsEmpty(list)) {
            Iterator dayIterator = list.iterator();

            while(true) {
               if (!dayIterator.hasNext()) {
                  break;
               }

               if (((String)dayIterator.next()).equals(today)) {
                  found = true;
                  break scanDays;
               }
            }
         } else {
            list = new ArrayList();
         }

         found = false;
      }

      if (!found) {
         list.add(today);
         KeyValueStore.CacheStore.encode("pdf_cache", list);
      }

      String dateKey = "pdf_cache_date_" + today;
      String pathsJson = KeyValueStore.CacheStore.decodeString(dateKey);
      if (!TextUtils.isEmpty(pathsJson)) {
         list = JsonUtils.parseArray(pathsJson);
      } else {
         list = null;
      }

      // The same scan runs over today's paths, so recording one path twice stores it once.
      scanPaths: {
         if (!ListUtils.listIsEmpty(list)) {
            Iterator pathIterator = list.iterator();

            while(true) {
               if (!pathIterator.hasNext()) {
                  break;
               }

               if (((String)pathIterator.next()).equals(path)) {
                  found = true;
                  break scanPaths;
               }
            }
         } else {
            list = new ArrayList();
         }

         found = false;
      }

      if (!found) {
         list.add(path);
         KeyValueStore.CacheStore.encode(dateKey, list);
      }

   }

   /**
    * For each day in pdf_cache that isOverdue accepts, deletes every path under its per-day key
    * through HrUtils.deleteTempFile and removes that key. Any exception is printed and ends the
    * sweep.
    */
   public static void checkOverdueCache() {
      checked:
      {
         try {
            String value = KeyValueStore.CacheStore.decodeString("pdf_cache");
            if (!TextUtils.isEmpty(value)) {
               List days = JsonUtils.parseArray(value);
               if (ListUtils.listOk(days)) {
                  Iterator dayIterator = days.iterator();

                  while(dayIterator.hasNext()) {
                     value = (String)dayIterator.next();
                     if (isOverdue(value)) {
                        String dateKey = "pdf_cache_date_" + value;
                        value = KeyValueStore.CacheStore.decodeString(dateKey);
                        if (!TextUtils.isEmpty(value)) {
                           List paths = JsonUtils.parseArray(value);
                           if (ListUtils.listOk(paths)) {
                              Iterator pathIterator = paths.iterator();

                              while(pathIterator.hasNext()) {
                                 HrUtils.deleteTempFile((String)pathIterator.next());
                              }
                           }

                           KeyValueStore.CacheStore.removeKey(dateKey);
                        }
                     }
                  }
               }
               break checked;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return;
      }

   }

   /**
    * Formats now as yyyy-MM-dd and parses it back, dropping the time of day, so the result is
    * today's midnight in the default time zone, as epoch milliseconds in a decimal string. A parse
    * failure yields "0".
    */
   public static String getTodayStartMillis() {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

      String millis;
      try {
         millis = "" + format.parse(format.format(new Date())).getTime();
      } catch (ParseException e) {
         e.printStackTrace();
         millis = "0";
      }

      return millis;
   }

   // true when the given day lies more than three days before today
   public static boolean isOverdue(String day) {
      boolean overdue;
      try {
         long dayMillis = Long.parseLong(day);
         long todayMillis = Long.parseLong(getTodayStartMillis());
         overdue = false;
         // 259200000 is 3 × 86400000 ms. A day stored four days ago differs by 345600000 and is
         // overdue; exactly three days is not. A non-numeric day is never overdue.
         if (todayMillis - dayMillis > 259200000L) {
            overdue = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         overdue = false;
      }

      return overdue;
   }

   /**
    * Posting to the handler makes the callback run on that handler's thread; nothing is sent when
    * the handler or the callback is null.
    */
   private void notifyFailure(final Exception exception) {
      Handler handler = this.handler;
      if (handler != null && this.callback != null) {
         handler.post(new Runnable() {
            @Override
            public void run() {
               PdfDownloader.this.callback.onFailure(exception);
            }
         });
      }

   }

   private void notifyProgress(final int progress, final int total) {
      Handler handler = this.handler;
      if (handler != null && this.callback != null) {
         handler.post(new Runnable() {
            @Override
            public void run() {
               PdfDownloader.this.callback.onProgressUpdate(progress, total);
            }
         });
      }

   }

   private void notifySuccess(final String url, final String filePath) {
      Handler handler = this.handler;
      if (handler != null && this.callback != null) {
         handler.post(new Runnable() {
            @Override
            public void run() {
               PdfDownloader.this.callback.onSuccess(url, filePath);
            }
         });
      }

   }

   /**
    * The fields must be set before execute because the worker thread reads them; the "" argument
    * is ignored.
    */
   public void download(String url, String filePath) {
      this.url = url;
      this.filePath = filePath;
      this.downloadTask.execute("");
   }

   /**
    * cancel(true) may interrupt the worker, and clearing the handler stops later notifications,
    * though posts already queued still run.
    */
   public void recycle() {
      if (!this.downloadTask.isCancelled()) {
         this.downloadTask.cancel(true);
      }

      if (this.handler != null) {
         this.handler = null;
      }

   }
}
