/*
 * Sits in the OkHttp chain so an HttpHandler can rewrite each outgoing request and see each text
 * response, logging both at debug level when the tag is loggable. intercept runs the handler's
 * request hook, sends the request down the chain and reads the body as text from a cloned buffer.
 * It then hands that text and the response to the handler's result hook. With no handler, requests
 * and responses pass through unchanged apart from logging.
 */
package http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp interceptor that passes every request and text response through the app's HttpHandler
 * and logs them when enabled.
 */
public class HttpLogger implements Interceptor {

    private static final String TAG = "HttpLogger";

    private final HttpHandler handler;
    public HttpLogger(HttpHandler handler) {
        this.handler = handler;
    }

    public HttpHandler getHttpHandler() {
        return handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null handler is allowed; both hooks are then skipped.
        if (handler != null) {
            request = handler.onHttpRequestBefore(chain, request);
        }
        // Checked once per call, so the request line and the response line are either both logged
        // or both skipped.
        boolean printLog = Log.isLoggable(TAG, Log.DEBUG);
        if (printLog) {
            Log.d(TAG, "--> " + request.method() + " " + request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The body is read even when logging is off, because the handler's result hook receives
        // the text too.
        String body = readText(response);
        if (printLog) {
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1000000 + "ms) " + (body == null ? "" : body));
        }
        if (handler != null) {
            return handler.onHttpResultResponse(body, chain, response);
        }
        return response;
    }

    /** The body as text without consuming it, or null when it is not text. */
    private static String readText(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        MediaType type = body.contentType();
        if (type != null && !"text".equals(type.type()) && !type.subtype().contains("json")
                && !type.subtype().contains("xml") && !type.subtype().contains("html")
                && !type.subtype().contains("plain")) {
            return null;
        }
        BufferedSource source = body.source();
        // Requesting Long.MAX_VALUE bytes buffers the whole body. The clone lets readString
        // consume a copy, leaving the original bytes for whoever reads the response next.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer().clone();
        // UTF-8 is used when the content type names no charset.
        Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
        return buffer.readString(charset);
    }
}
