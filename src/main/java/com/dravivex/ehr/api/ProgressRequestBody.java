/*
 * Streams a file into an OkHttp request body in 2048-byte chunks and turns the running byte count
 * into a percentage. writeTo runs on the thread that writes the request, so every listener call is
 * posted to a Handler on the main looper. The listener therefore gets the progress updates and
 * then either onFinish or onError, in the order they were posted. A null listener is allowed and
 * turns every post into a no-op.
 */
package com.dravivex.ehr.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports upload progress, in percent, on the main thread while it is written.
 */
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    private static final int BUFFER_SIZE = 2048;

    public final File file;
    public final UploadCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = file.length();
        long uploaded = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream in = new FileInputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // The multiplication is done in long before the cast, so 100 * uploaded does not
                // overflow int. For example, a 5000-byte file reports 40 after 2048 bytes, 81
                // after 4096 and 100 after 5000. The zero check avoids dividing by zero.
                post(total == 0 ? 100 : (int) (100 * uploaded / total));
            }
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            });
            // The exception is rethrown after onError is posted, so OkHttp still fails the call
            // and the onFinish post below is skipped.
            throw e;
        } finally {
            in.close();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    private void post(final int percentage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgressUpdate(percentage);
                }
            }
        });
    }
}
