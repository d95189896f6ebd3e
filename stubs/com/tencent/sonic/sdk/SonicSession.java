// Stand-in for Tencent VasSonic's com.tencent.sonic.sdk.SonicSession (not served): the session of
// one page and its client. No Sonic engine runs here, so a session has nothing preloaded: its
// client serves no resource and the WebView loads everything itself.
package com.tencent.sonic.sdk;

public class SonicSession {
    public final String srcUrl;
    private final SonicSessionClient sessionClient = new SonicSessionClient();

    public SonicSession(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }
}
