package ea;

import android.webkit.WebView;

/**
 * 把网页内容交给外部客户端加载：先绑定WebView，绑定完成后通知客户端就绪
 */
public interface WebViewBinder {

    /**
     * Receives the WebView; nothing is returned to the caller.
     */
    void bindWebView(WebView webView);

    void clientReady();
}
