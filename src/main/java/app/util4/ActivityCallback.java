package app.util4;

import android.app.Activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Activity Callback
 */
public abstract class ActivityCallback implements Callback {
    
    /**
     * Must be non-null; both callbacks dereference it.
     */
    public Activity activity;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(final Call call, final IOException e) {
        // OkHttp calls back on a background thread. Posting to the UI thread lets onFail and
        // onResp touch views; onResponse reads the body before posting.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFail(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // The body is read here, off the UI thread, so onResp reads it from memory.
        final Response read;
        try {
            read = response.newBuilder().body(ResponseBody.create(response.body().contentType(), response.body().bytes())).build();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onResp(call, read);
            }
        });
    }

    public abstract void onFail(Call call, IOException e);

    public abstract void onResp(Call call, Response response);
}
