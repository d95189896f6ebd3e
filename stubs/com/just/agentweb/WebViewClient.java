// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (not served): the WebViewClient type the
// AgentWeb builder takes.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
