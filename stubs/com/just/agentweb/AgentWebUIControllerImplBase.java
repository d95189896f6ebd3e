// Stand-in for AgentWeb's com.just.agentweb.AgentWebUIControllerImplBase (not served): told when
// the main frame fails to load and when it is shown again.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebUIControllerImplBase {
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onShowMainFrame() {
    }
}
