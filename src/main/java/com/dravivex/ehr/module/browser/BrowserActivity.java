/*
 * Hosts the web page fragment under a title bar and acts as that fragment's WebPageListener.
 * initView finds the bar and adds the fragment obtained from the ARouter route into the
 * webFragment container. initData then makes the bar's left button step back through the page
 * history, or close the activity when there is nothing to go back to. Page titles reported by the
 * fragment are shown in the bar, and a long press on an image link opens a dialog that asks
 * whether to save the image. initData uses titleBar, so it depends on initView having set it
 * first.
 */
package com.dravivex.ehr.module.browser;

import app.webview.WebPageListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltafen.common.architecture.base.BaseActivity;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;

import app.util2.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/browser/BrowserActivity")
public class BrowserActivity extends BaseActivity implements WebPageListener {

    public TitleBar titleBar;
    public EhrWebViewFragment webFragment;

    @NotNull
    @Override
    public Object layout() {
        return R.layout.brow_activity_browser;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // back() reports whether the web view could step back; only when it could not does
                // the left button finish the activity.
                if (!webFragment.getAgentWeb().back()) {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is created through the route registry, and no extras are added here, so it
        // falls back to its own default address.
        webFragment = (EhrWebViewFragment) ARouter.getInstance()
            .build("/browser/EhrWebViewFragment")
            .navigation();
        // The class name is used as the fragment tag.
        transaction.add(R.id.webFragment, webFragment, webFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void onTitle(String title) {
        // Long titles arrive already shortened by the fragment to 10 characters plus "...".
        titleBar.setTitle(title);
    }

    @Override
    public String onData(String data) {
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public boolean onWebViewLongClick(WebView view, boolean isImage) {
        // isImage is the fragment's flag for whether the loaded page address itself is an image.
        if (!isImage) {//不是图片直接返回
            return false;
        }
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        if (hitTestResult == null) {
            return false;
        }
        int type = hitTestResult.getType();
        // Only plain images and images inside links pass this filter.
        if (!(type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            //过滤掉（点击类型不是图片 或者 a标签）
            return false;
        }
        final String imageUrl = hitTestResult.getExtra();
        // Addresses that contain no "http" anywhere, such as a relative path or a file address,
        // are ignored.
        if (imageUrl == null || !imageUrl.contains("http")) {
            return false;
        }
        Logger.INSTANCE.d("getWebImgUrl..mwebView.imgUrl:" + imageUrl);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否保存当前图片到相册？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveImage(imageUrl);
            }
        });
        builder.setNegativeButton("否", null);
        builder.create().show();
        // Every path returns false, so the long press is never reported as consumed, even when the
        // dialog is shown.
        return false;
    }

    private void saveImage(String url) {
    }
}
