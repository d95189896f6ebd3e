/*
 * Handles the end of an H5 package download. On completion it logs the archive's path and size,
 * then passes it to the 7z extractor, which unpacks it into dataPath. An H5ExtractListener handles
 * the extraction and reads this listener's fields afterwards.
 */
package com.dravivex.ehr.ui;

import com.dravivex.ehr.api.DownloadProgressInterceptor;
import com.hzy.lib7z.Z7Extractor;

import app.util2.Logger;

import java.io.File;

public class H5DownloadListener implements DownloadProgressInterceptor.DownloadStateListener {
    public final String dataPath;
    public final String h5FileUrl;
    public final File unzipDir;
    public final MainActivity mainActivity;

    public H5DownloadListener(MainActivity activity, String dataPath, String h5FileUrl, File unzipDir) {
        this.mainActivity = activity;
        this.dataPath = dataPath;
        this.h5FileUrl = h5FileUrl;
        this.unzipDir = unzipDir;
    }

    @Override
    public void onComplete(File file) {
        Logger.INSTANCE.i("解压file=" + file.getAbsolutePath() + ", f.s=" + file.length());
        Z7Extractor.extractFile(file.getAbsolutePath(), dataPath, new H5ExtractListener(this, file));
    }

    @Override
    public void onFailure() {
    }
}
