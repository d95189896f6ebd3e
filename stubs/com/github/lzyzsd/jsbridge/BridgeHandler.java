// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeHandler (com.github.lzyzsd:jsbridge,
// JitPack only, not served): a native handler that a page can call by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
