// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.CallBackFunction (not served): the answer of a
// handler to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
