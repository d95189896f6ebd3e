// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebViewClient (not served): the client
// side of a BridgeWebView. With no page-side bridge script here it injects nothing and lets every
// URL load normally.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
