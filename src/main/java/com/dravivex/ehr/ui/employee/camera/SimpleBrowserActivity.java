/*
 * Opens a URL passed through an intent in a full-screen WebView with JavaScript, DOM storage, file
 * access, zoom and fit-to-screen layout enabled. start builds the intent; initView reads the "url"
 * extra back, configures the settings and then loads the page. Links keep loading inside this
 * WebView because a WebViewClient is installed.
 */
package com.dravivex.ehr.ui.employee.camera;

import app.util2.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

/**
 * 通用网页浏览器
 */
public class SimpleBrowserActivity extends BaseActivity {
    public  String url;
    public WebView webView;
    public WebSettings settings;

    public static void start(Context from,String url){
        Intent intent=new Intent(from,SimpleBrowserActivity.class);
        // A non-Activity context such as an application or service needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (!(from instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url",url);
        from.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_simple_web;
    }

    @Override
    public void initView() {
        // Reads back the string that start stored under "url".
        url= (String) getSerializableExtra("url");
        Logger.log("SimpleBrowserActivity url is : "+url);
        webView= (WebView) $T(R.id.webview);

        settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport plus overview mode lay pages out at their viewport width and zoom out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //开启DOM Storage
        settings.setDomStorageEnabled(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //支持缩放并显示缩放控件
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Loading comes last, after all settings and clients are set, so the first page already
        // uses them.
        webView.loadUrl(url);

    }
}
