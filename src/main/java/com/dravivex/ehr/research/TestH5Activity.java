/*
 * Builds a test screen of buttons that open web pages in BrowserActivity, after first unpacking a
 * bundled 7z asset of local pages into the app's data folder. onCreate reads the host setting and
 * runs the extraction only when the target folder is empty. It then creates one button per page
 * through createButton and stacks them in a vertical LinearLayout that becomes the content view.
 * The extraction callbacks only log, so the buttons are built whatever the outcome.
 */
package com.dravivex.ehr.research;

import app.helper.FileUtils;
import app.util2.Logger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.oldehr.R;
import com.hzy.lib7z.Z7Extractor;

import java.io.File;

import com.hzy.lib7z.ExtractCallback;

import app.util3.AppFileStorage;

public class TestH5Activity extends BaseActivity {

    /**
     * Asset name passed to Z7Extractor.extractAsset; the archive must be present in the app's
     * assets under exactly this name.
     */
    static final String FILE_NAME_DEFAULT = "20160512-125302-324e341213c094.7z";
    /**
     * Returns a styled button that opens url on click. The label is both the button text and the
     * browser-mode switch: "home.html-noIntercept" contains "noIntercept" and goes through
     * BrowserActivity.startNoIntercept, while "index.html" goes through BrowserActivity.start.
     */
    private Button createButton(final String label, final String url) {
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(40, 40, 0, 0);
        Button button = new Button(context);
        button.setLayoutParams(buttonParams);
        button.setPadding(50, 0, 50, 0);
        button.setBackgroundResource(R.color.secondary_color);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (label.contains("noIntercept")) {
                    BrowserActivity.startNoIntercept(context, url);
                } else {
                    BrowserActivity.start(context, url);
                }
            }
        });
        return button;
    }

    /**
     * Value of the m_h5_base_ip config entry, used as the last part of the host in the local page
     * URLs.
     */
    public String hostIp;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(40, 40, 0, 0);
        LinearLayout vg = new LinearLayout(context);
        vg.setLayoutParams(contentParams);
        vg.setOrientation(LinearLayout.VERTICAL);

        hostIp = ConfigUtil.getConfigValue("m_h5_base_ip");
        String unzipPath = AppFileStorage.getDataPath(context, "/local_html/");
        // Unpack the bundled pages only when nothing has been extracted yet
        if (FileUtils.getFileSize(new File(unzipPath)) <= 0) {

            // Start, file-count and progress are ignored, and error and success only log. The next
            // onCreate repeats the extraction for as long as the folder size still reads zero or
            // less.
            Z7Extractor.extractAsset(context.getAssets(), FILE_NAME_DEFAULT, unzipPath, new ExtractCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onGetFileNum(int fileCount) {

                }

                @Override
                public void onProgress(String fileName, long percentage) {

                }

                @Override
                public void onError(int errorCode, String message) {
                    Logger.log("解压失败！！！");

                }

                @Override
                public void onSucceed() {
                    Logger.log("解压成功！！！");

                }
            });
        }

        // The host is a fixed prefix plus hostIp, or plus a fixed fallback part when hostIp is
        // null or empty. Each local URL uses port 9999 and ends with "#".
        final Button button1 = createButton("index.html", "http://10.1.7." + (TextUtils.isEmpty(hostIp) ? "160" : hostIp)+":9999/index.html#");
        Button button2 = createButton("index.html-noIntercept", "http://10.1.7." + (TextUtils.isEmpty(hostIp) ? "160" : hostIp)+":9999/index.html#");
        Button button3 = createButton("home.html-noIntercept", "http://10.1.7." + (TextUtils.isEmpty(hostIp) ? "160" : hostIp)+":9999/home.html#");
        Button button4 = createButton("baidu.com", "https://www.baidu.com");

        vg.addView(button1);
        vg.addView(button2);
        vg.addView(button3);
        vg.addView(button4);

        setContentView(vg);
    }
}
