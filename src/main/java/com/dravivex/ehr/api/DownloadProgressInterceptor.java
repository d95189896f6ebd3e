/*
 * OkHttp interceptor that lets each request proceed unchanged, then rebuilds the response with its
 * body swapped for a wrapper that reports download progress. The wrapper passes length and media
 * type straight through from the original body. Its first source() call wraps the original stream
 * in a forwarding source whose every read adds to a running total and hands that total, the
 * content length and an end-of-stream flag to the listener.
 */
package com.dravivex.ehr.api;

import java.io.File;
import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadProgressInterceptor implements Interceptor {

    public interface DownloadProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    public interface DownloadStateListener {
        void onComplete(File file);

        void onFailure();
    }

    public final DownloadProgressListener progressListener;

    public DownloadProgressInterceptor(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new DownloadProgressResponseBody(originalResponse.body(), progressListener))
                .build();
    }

    public class DownloadProgressResponseBody extends ResponseBody {

        public final ResponseBody responseBody;
        public final DownloadProgressListener progressListener;
        public BufferedSource bufferedSource;

        public DownloadProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one stream and one running
            // total instead of restarting the count at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                public long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A read of -1 marks end of stream and must not be added; reads of 8192, 4000
                    // and then -1 give totals 8192, 12192 and 12192.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (progressListener != null) {
                        // Sends the original body's length, which OkHttp gives as -1 when unknown;
                        // done is true only for the read that hit end of stream.
                        progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
