package sonic;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.MiddlewareWebClientBase;
import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * Joins a VasSonic session to one web page: the session is made for the page's URL, its client
 * is asked for each resource and told when the page has finished, and binding an AgentWeb loads
 * the page.
 */
public class SonicSession {
    public final String url;
    public final Context context;
    public com.tencent.sonic.sdk.SonicSession session;

    public SonicSession(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void onCreateSession() {
        session = new com.tencent.sonic.sdk.SonicSession(url);
    }

    public SonicSessionClient getSessionClient() {
        return session == null ? null : session.getSessionClient();
    }

    /** A WebViewClient link that serves what the session holds and reports the finished page. */
    public MiddlewareWebClientBase createSonicClientMiddleWare() {
        return new MiddlewareWebClientBase() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                if (session != null) {
                    session.getSessionClient().pageFinish(pageUrl);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (session != null) {
                    Object response = session.getSessionClient().requestResource(request.getUrl().toString());
                    if (response instanceof WebResourceResponse) {
                        return (WebResourceResponse) response;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        };
    }

    public void bindAgentWeb(AgentWeb agentWeb) {
        agentWeb.getUrlLoader().loadUrl(url);
    }

    public void destrory() {
        session = null;
    }
}
