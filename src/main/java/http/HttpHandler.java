package http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Global hooks around every HTTP call of the app.
 */
public interface HttpHandler {

    /** Parses a response body for Retrofit; may throw to fail the call. */
    <T> T onHttpInterceptResponse(TypeAdapter<T> adapter, Gson gson, ResponseBody responseBody) throws IOException;

    /** Returns the request to send instead of request (e.g. with headers added). */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    /** Sees the text body of each response first; returns the response to hand on. */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);
}
