/*
 * Runs a swipe-through guide of four images as a non-looping banner with no autoplay. When its
 * views are set up it stores a fixed version string under "last_version". The register button
 * opens the phone-login screen and closes the guide, and the back key asks for confirmation before
 * closing.
 */
package com.dravivex.ehr.ui.basis;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import storage.KeyValueStore;

import s8.BannerHolder;

import androidx.viewpager.widget.ViewPager;

import router.Router;

@Route(path = "/old/public/UpdateGuideActivity")
public class UpdateGuideActivity extends BaseActivity {

    public BannerViewPager<Integer, BannerHolder> bannerViewPager;

    public Button registerButton;

    /**
     * Page data for the banner in display order; each resource id becomes one page through
     * BannerHolder.
     */
    public final List<Integer> guideImages = new ArrayList<>(Arrays.asList(R.mipmap.update_guide1, R.mipmap.update_guide2,
            R.mipmap.update_guide3, R.mipmap.update_guide4));

    private void initBannerView() {
        bannerViewPager = findViewById(R.id.viewpager);
        // Autoplay and looping are off so the user swipes page by page and stops at the fourth
        // image; the page indicator is hidden.
        bannerViewPager.setAutoPlay(false)
                .setCanLoop(false)
                .setPageTransformerStyle(2)
                .setScrollDuration(1300)
                .setIndicatorVisibility(View.GONE)
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }
                })
                .setHolderCreator(BannerHolder::new)
                .create(guideImages);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_update_guide;
    }

    @Override
    public void initView() {
        //引导页显示后，记录当前版本号
        KeyValueStore.store.encode("last_version", "4.6.13");
        initBannerView();
        registerButton = $(R.id.btn_register);
    }

    @Override
    public boolean autoTrackPage() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the register button is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_register) {
            Router.getInstance().build("/public/LoginInputPhoneActivity").navigation();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs; the activity
        // closes only when the user confirms the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new MessageDialog.Builder(this).setTitle("提示")
                    .setMessage("确定退出" + getString(R.string.app_name) + "?")
                    .setConfirm(R.string.sdk_ok)
                    .setCancel(R.string.sdk_cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
