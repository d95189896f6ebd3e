// Stand-in for AgentWeb's com.just.agentweb.DefaultWebClient (not served): the last link of the
// WebViewClient chain. It tells the UI controller when the main frame fails or is shown and hands
// every call on to the app's own WebViewClient.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends MiddlewareWebClientBase {
    /** How a link to another app is opened. */
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final AgentWebUIControllerImplBase uiController;
    private boolean mainFrameError;

    DefaultWebClient(AgentWebUIControllerImplBase uiController, android.webkit.WebViewClient appClient) {
        this.uiController = uiController;
        setNext(appClient);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameError = true;
            if (uiController != null) {
                uiController.onMainFrameError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameError && uiController != null) {
            uiController.onShowMainFrame();
        }
        super.onPageFinished(view, url);
    }
}
