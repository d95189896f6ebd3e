/*
 * Builds two buttons in code that manage a folder of HTML unpacked from a bundled 7z asset. The
 * extract button opens index.html from that folder in BrowserActivity, extracting the archive
 * first when the folder has no content. The clear button deletes the folder, so the next extract
 * tap unpacks the archive again. extractDir and htmlUrl are computed once in onCreate and shared
 * by both click handlers.
 */
package com.dravivex.ehr.research;

import app.helper.FileUtils;
import app.util2.Logger;
import app.util3.AppFileStorage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.hzy.lib7z.Z7Extractor;

import java.io.File;

import com.hzy.lib7z.ExtractCallback;

public class LocalHtmlActivity extends BaseActivity {

    public String extractDir;
    public String htmlUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(context);
        // The same WRAP_CONTENT params object is given to the layout and to both buttons.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        extractDir = AppFileStorage.getDataPath(context, "/local_html/");
        // A file URL to index.html inside the extraction folder, used both for an existing folder
        // and after a fresh extraction.
        htmlUrl = "file:///" + extractDir + "index.html";

        Logger.log("LocalHtmlActivity.url=" + htmlUrl);
        Button extractButton = new Button(context);
        extractButton.setLayoutParams(params);
        extractButton.setText("解压并加载本地html");
        extractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(extractDir);
                // A folder size above zero is taken to mean the archive was already extracted, so
                // the page opens without unpacking.
                if (FileUtils.getFileSize(file) > 0) {
                    BrowserActivity.start(context, htmlUrl);
                } else {
                    // Of the extraction callbacks only onError and onSucceed act: a toast on
                    // failure, the page opened on success.
                    Z7Extractor.extractAsset(context.getAssets(), "20160512-125302-324e341213c094.7z", extractDir,
                            new ExtractCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onGetFileNum(int fileCount) {

                                }

                                @Override
                                public void onProgress(final String fileName, final long percentage) {

                                }

                                @Override
                                public void onError(final int errorCode, final String message) {
                                    showToast("既然解压失败？！！！");
                                }

                                @Override
                                public void onSucceed() {
                                    BrowserActivity.start(context, htmlUrl);
                                }
                            });
                }
            }
        });
        Button clearButton = new Button(context);
        clearButton.setLayoutParams(params);
        clearButton.setText("清除本地html文件");
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes and logs the path only when the folder holds something.
                if (FileUtils.getFileSize(new File(extractDir)) > 0) {
                    FileUtils.del(extractDir);
                    Logger.log("LocalHtmlActivity.删除了path=" + extractDir);
                }

            }
        });
        layout.addView(extractButton);
        layout.addView(clearButton);

        setContentView(layout);
    }
}
