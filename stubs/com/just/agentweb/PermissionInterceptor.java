// Stand-in for AgentWeb's com.just.agentweb.PermissionInterceptor (com.just.agentweb:agentweb, not
// served): asked before a page gets a permission; true stops the request.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
