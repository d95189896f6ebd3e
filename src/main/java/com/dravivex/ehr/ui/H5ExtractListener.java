/*
 * Handles the 7z extraction result for a downloaded H5 archive. The archive is deleted on both
 * success and error. On success it also stores the package URL, sets MainActivity.isH5FileUnpack
 * and logs the unpacked tree.
 */
package com.dravivex.ehr.ui;

import java.io.File;

import storage.CacheStore;

import app.util2.Logger;

import com.hzy.lib7z.IExtractCallback;

public class H5ExtractListener implements IExtractCallback {
    public final H5DownloadListener downloadListener;
    public final File archiveFile;

    public H5ExtractListener(H5DownloadListener downloadListener, File file) {
        this.downloadListener = downloadListener;
        this.archiveFile = file;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int errorCode, String msg) {
        Logger.INSTANCE.i("解压失败！！！");
        archiveFile.delete();
    }

    @Override
    public void onSucceed() {
        Logger.INSTANCE.i("解压成功！！！");
        //记录已解压的H5包地址
        CacheStore.INSTANCE.encode("h5_file_url", downloadListener.h5FileUrl);
        MainActivity.isH5FileUnpack = true;
        downloadListener.mainActivity.logExtractedFiles(2, downloadListener.unzipDir);
        archiveFile.delete();
    }

    @Override
    public void onGetFileNum(int fileNum) {

    }

    @Override
    public void onProgress(String fileName, long progress) {

    }
}
