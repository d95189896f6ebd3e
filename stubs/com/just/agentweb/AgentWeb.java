// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (com.just.agentweb:agentweb, not served): puts
// a WebView into a parent layout, applies the settings, chains the middleware clients in the order
// given in front of the app's own clients, and loads pages. The security type, the other-app
// policy, the indicator and the permission interceptor are kept as given.
package com.just.agentweb;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final IAgentWebSettings settings;
    private final ViewGroup parent;
    final SecurityType securityType;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    final boolean interceptUnknownUrl;
    final PermissionInterceptor permissionInterceptor;

    private AgentWeb(AgentBuilder b) {
        webView = b.webView != null ? b.webView : new WebView(b.fragment.requireActivity());
        AbsAgentWebSettings absSettings = b.settings != null ? b.settings : AbsAgentWebSettings.getInstance();
        absSettings.toSetting(webView);
        settings = absSettings;
        securityType = b.securityType;
        openOtherPageWays = b.openOtherPageWays;
        interceptUnknownUrl = b.interceptUnknownUrl;
        permissionInterceptor = b.permissionInterceptor;

        android.webkit.WebViewClient client = new DefaultWebClient(b.uiController, b.webViewClient);
        for (int i = b.webClients.size() - 1; i >= 0; i--) {
            b.webClients.get(i).setNext(client);
            client = b.webClients.get(i);
        }
        webView.setWebViewClient(client);
        android.webkit.WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        for (int i = b.webChromes.size() - 1; i >= 0; i--) {
            b.webChromes.get(i).setNext(chrome);
            chrome = b.webChromes.get(i);
        }
        webView.setWebChromeClient(chrome);

        // The WebView goes straight into the parent here; AgentWeb puts a frame there that holds
        // the WebView together with its progress indicator.
        parent = b.parent;
        if (parent != null && b.layoutParams != null) {
            parent.addView(webView, b.index, b.layoutParams);
        } else if (parent != null) {
            parent.addView(webView, b.index);
        }
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Goes back in the WebView's history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void loadUrl(String url, Map<String, String> headers) {
            webView.loadUrl(url, headers);
        }

        public void reload() {
            webView.reload();
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class WebLifeCycle {
        /**
         * Only this WebView is resumed here, and onPause only pauses it; AgentWeb's life cycle
         * also resumes and pauses the JavaScript timers that every WebView in the process shares.
         */
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url, if one is given, and hands back the AgentWeb. */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            return agentWeb;
        }
    }

    public static class AgentBuilder {
        final Fragment fragment;
        ViewGroup parent;
        int index = -1;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor;
        int indicatorHeight;
        AbsAgentWebSettings settings;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        AgentWebUIControllerImplBase uiController;
        final List<MiddlewareWebClientBase> webClients = new ArrayList<>();
        final List<MiddlewareWebChromeBase> webChromes = new ArrayList<>();
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;
        WebView webView;

        AgentBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeight = heightDp;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            this.uiController = controller;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            webClients.add(client);
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
            webChromes.add(chrome);
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /**
         * The flag is stored, but DefaultWebClient here never gets it, so unknown URL schemes go
         * through the client chain like any other link; AgentWeb's DefaultWebClient blocks them
         * when this is set.
         */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
