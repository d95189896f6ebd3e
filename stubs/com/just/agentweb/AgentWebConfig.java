// Stand-in for AgentWeb's com.just.agentweb.AgentWebConfig (not served): the debug switch.
package com.just.agentweb;

public final class AgentWebConfig {
    public static boolean DEBUG = false;

    private AgentWebConfig() {
    }

    public static void debug() {
        DEBUG = true;
    }
}
