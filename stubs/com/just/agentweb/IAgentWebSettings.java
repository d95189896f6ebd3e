// Stand-in for AgentWeb's com.just.agentweb.IAgentWebSettings (not served): the settings of the
// WebView that an AgentWeb drives.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
