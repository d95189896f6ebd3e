// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (not served): the WebChromeClient type
// the AgentWeb builder takes.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
