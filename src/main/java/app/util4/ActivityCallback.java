package app.util4;

import android.app.Activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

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
        // onResp touch views, so any response body is then read on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFail(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onResp(call, response);
            }
        });
    }

    public abstract void onFail(Call call, IOException e);

    public abstract void onResp(Call call, Response response);
}
