// Stand-in for Tencent VasSonic's com.tencent.sonic.sdk.SonicSessionClient (not served): what the
// WebView side asks of a session. With no Sonic engine here no resource is cached, so
// requestResource returns null (the WebView fetches it) and pageFinish only records the page.
package com.tencent.sonic.sdk;

public class SonicSessionClient {
    private String finishedUrl;

    public Object requestResource(String url) {
        return null;
    }

    public void pageFinish(String url) {
        finishedUrl = url;
    }

    public String getFinishedUrl() {
        return finishedUrl;
    }
}
