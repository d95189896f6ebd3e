/*
 * Callbacks for web page events. H5WebClient calls only onPageStarted, and only when a listener is
 * set.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * webView事件监听
 *
 */

public interface WebPageListener {
    void onTitle(String title);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    String onData(String data);

    boolean onWebViewLongClick(WebView webView, boolean isLogin);
}
