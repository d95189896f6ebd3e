// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebView (not served): a WebView that
// keeps the native handlers registered by name. The page-side bridge script is not here, so no
// page calls them by itself; callHandlerFromPage hands a call to a handler.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Runs the handler registered under name; false when there is none. */
    public boolean callHandlerFromPage(String name, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return false;
        }
        handler.handler(data, function);
        return true;
    }
}
