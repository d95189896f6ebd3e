// Stand-in for lib7z's com.hzy.lib7z.IExtractCallback (com.hzy:libp7zip, not served): progress
// and outcome of one extraction.
package com.hzy.lib7z;

public interface IExtractCallback {
    void onStart();

    void onGetFileNum(int fileNum);

    void onProgress(String name, long size);

    void onError(int errorCode, String message);

    void onSucceed();
}
