// Stand-in for the WebViewJavascriptBridge Android port's WVJBWebViewClient (not served by a registry):
// a WebViewClient that injects a window.WebViewJavascriptBridge object into each page. JS messages are
// queued and signalled by loading wvjbscheme://__WVJB_QUEUE_MESSAGE__, then fetched with
// evaluateJavascript; Java calls JS handlers through evaluateJavascript too.
package da;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebViewClient extends WebViewClient {
    private static final String SCHEME = "wvjbscheme://";
    /**
     * In this stub's injected script, a JS handler called from Java gets an empty function as its
     * response callback, so nothing it replies ever comes back to Java; the library's bridge sends
     * that reply back under the message's callbackId.
     */
    private static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],h={},cb={},n=0,f=document.createElement('iframe');f.style.display='none';"
            + "document.documentElement.appendChild(f);"
            + "function post(m){q.push(m);f.src='" + SCHEME + "__WVJB_QUEUE_MESSAGE__';}"
            + "function call(name,data,fn){var m={data:data};if(name)m.handlerName=name;"
            + "if(fn){var id='cb_'+(++n);cb[id]=fn;m.callbackId=id;}post(m);}"
            + "var b=window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){h[name]=fn;},"
            + "callHandler:function(name,data,fn){if(typeof data=='function'){fn=data;data=null;}call(name,data,fn);},"
            + "send:function(data,fn){call(null,data,fn);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];return s;},"
            + "_handleMessageFromJava:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=cb[m.responseId];delete cb[m.responseId];if(c)c(m.responseData);return;}"
            + "var fn=h[m.handlerName];if(fn)fn(m.data,function(){});}};"
            + "var l=window.WVJBCallbacks;delete window.WVJBCallbacks;if(l)for(var i=0;i<l.length;i++)l[i](b);"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=b;"
            + "document.dispatchEvent(e);})();";

    protected final WebView webView;
    protected final Context context;
    protected Activity activity;
    private final WVJBHandler defaultHandler;
    private final Map<String, WVJBHandler> handlers = new HashMap<>();

    public WVJBWebViewClient(Context context, WebView webView, WVJBHandler defaultHandler) {
        this.context = context;
        this.webView = webView;
        this.defaultHandler = defaultHandler;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * In this stub, there is no overload that takes a response callback and no callbackId is sent,
     * so Java cannot receive a JS handler's answer; the library's callHandler also accepts a
     * callback for that reply.
     */
    public void callHandler(String handlerName, Object data) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            message.put("data", data);
            send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(SCRIPT, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (url.startsWith(SCHEME + "__WVJB_QUEUE_MESSAGE__")) {
            view.evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    dispatch(value);
                }
            });
        } else {
            view.evaluateJavascript(SCRIPT, null);
        }
        return true;
    }

    private void dispatch(String value) {
        try {
            Object queue = new JSONTokener(value).nextValue();
            if (!(queue instanceof String)) {
                return;
            }
            JSONArray messages = new JSONArray((String) queue);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                final String callbackId = message.optString("callbackId", null);
                WVJBHandler handler = message.has("handlerName")
                        ? handlers.get(message.getString("handlerName")) : defaultHandler;
                if (handler == null) {
                    continue;
                }
                Object data = message.isNull("data") ? null : message.get("data");
                handler.request(data, new WVJBResponseCallback() {
                    @Override
                    public void callback(Object responseData) {
                        if (callbackId == null) {
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject();
                            response.put("responseId", callbackId);
                            response.put("responseData", responseData);
                            send(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void send(JSONObject message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }
}
