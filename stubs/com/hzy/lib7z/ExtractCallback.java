// Stand-in for lib7z's com.hzy.lib7z.ExtractCallback (com.hzy:libp7zip, not served): an
// IExtractCallback whose methods do nothing unless overridden.
package com.hzy.lib7z;

public abstract class ExtractCallback implements IExtractCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onGetFileNum(int fileNum) {
    }

    @Override
    public void onProgress(String name, long size) {
    }

    @Override
    public void onError(int errorCode, String message) {
    }

    @Override
    public void onSucceed() {
    }
}
