/*
 * Builds the "more" settings tab: it binds the account, company and upload rows, shows how many
 * pictures are waiting for upload and how big they are, and flips the mobile-data switch stored
 * under the "cellular_switch" config key. initView fills the view fields, sets the switch icon
 * from config, counts pending uploads and asks for user info, and onClick then opens the screen
 * for each row. Two EventBus subscribers both receive every RefreshEvent and each acts only on its
 * own codes, refreshing the upload count, the switch icon, the nickname or the company name.
 */
package com.dravivex.ehr.ui.more;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.annotation.ContentView;
import com.dravivex.ehr.api.ApiClient;
import app.helper.FileUtils;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.more.account.AccountActivity;
import com.dravivex.ehr.ui.more.company.CompanyInfoActivity;
import com.dravivex.ehr.ui.more.suggest.FeedbackActivity;
import com.dravivex.ehr.ui.more.upload.UploadActivity;
import com.dravivex.ehr.ui.more.upload.UploadManager;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.fragment_more)
public class MoreFragment extends BaseFragment{
    SeekBar blurSeekBar;
    SeekBar qualitySeekBar;
    SeekBar widthSeekBar;
    /**
     * The view fields are assigned in initView, so handlers that touch them rely on initView
     * having run first.
     */
    TextView uploadNumText;//未上传个数以及大小
    TextView blurNumText;//模糊度
    TextView qualityNumText;//质量
    TextView widthNumText;//宽度
    ImageView cellularSwitch;//移动数据模式
    TextView accountNameText;//当前用户名称
    TextView companyNameText;//当前公司名称
    int blurValue, qualityValue, widthValue;
    UserInfo userInfo;

    public MoreFragment() {}

    private void loadUserInfo() {
        // The request's result goes to a UserInfoCallback that is handed this fragment.
        ApiClient.getInstance().getUserInfo(new UserInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account:
                // userInfo is passed as it is, so it may still be null if the user info request
                // has not set it yet.
                AccountActivity.startThis(mContext, false,userInfo);
                break;
            case R.id.rl_company:
                startActivity(CompanyInfoActivity.class);
                break;
            case R.id.rl_up:
                startActivity(UploadActivity.class);
                break;
            case R.id.btn_cellular_switch:
                // The stored flag is read, inverted and saved, and the icon is set to match the
                // new value; initView sets the icon from the same key, so icon and config start in
                // step.
                if (ConfigUtil.getBooleanConfigValue("cellular_switch")) {
                    ConfigUtil.save("cellular_switch", false);
                    cellularSwitch.setImageResource(R.drawable.switch_close);
                } else {
                    ConfigUtil.save("cellular_switch", true);
                    cellularSwitch.setImageResource(R.drawable.switch_open);
                }
                break;
            case R.id.rl_suggest:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_about:
                BrowserActivity.start(mContext, "http://m.app.example/about.html");
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void refreshUploadCount() {
        List<UploadPicInfo> uploadPicInfos = UploadManager.getUploadPicInfos();
        if (ListUtil.listNotEmpty(uploadPicInfos)) {
            // Sizes are added up as a long in bytes; a path whose file is missing adds 0, because
            // File.length returns 0 for it.
            long size = 0l;
            for (UploadPicInfo uploadPicInfo : uploadPicInfos) {
                size += new File(uploadPicInfo.getPicFilePath()).length();
            }
            // Shows the count followed by "个" and the formatted total size, e.g. three files of
            // 100 KB each give "3个" plus the formatted 300 KB.
            uploadNumText.setText(uploadPicInfos.size() + "个" + "    " + FileUtils.formetFileSize(size));
        } else {
            // With no pending pictures (or a null list) the text is cleared, not set to zero.
            uploadNumText.setText("");

        }
    }

    @Override
    public void initView(View contentView) {
        $(R.id.rl_account);
        $(R.id.rl_up);
        $(R.id.rl_suggest);
        $(R.id.rl_about);
        $(R.id.rl_company);
        uploadNumText = $T(R.id.tv_up_num);
        blurNumText = $T(R.id.tv_blur_num);
        qualityNumText = $T(R.id.tv_quality_num);
        widthNumText = $T(R.id.tv_width_num);
        blurSeekBar = $T(R.id.sb_blur);
        qualitySeekBar = $T(R.id.sb_quality);
        widthSeekBar = $T(R.id.sb_width);
        cellularSwitch = $(R.id.btn_cellular_switch);
        accountNameText = $T(R.id.rl_account_name);
        companyNameText = $T(R.id.rl_company_name);

        // The icon reflects the saved flag, so the switch survives a restart of the fragment.
        if (ConfigUtil.getBooleanConfigValue("cellular_switch")) {
            cellularSwitch.setImageResource(R.drawable.switch_open);
        } else {
            cellularSwitch.setImageResource(R.drawable.switch_close);
        }
        // The upload count and user info are loaded before the seek bar listeners are attached.
        refreshUploadCount();
        loadUserInfo();
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        qualitySeekBar.setOnSeekBarChangeListener(new QualitySeekBarListener(this));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekBarListener(this));

    }

    @Subscribe
    public void onEvent(RefreshEvent eventTypes) {
        LogUtil.log("MoreFragment..onEvent.code=" + eventTypes.getCode());
        if (eventTypes.getCode() == RefreshEvent.UPDATE_UP_PICTURE_NUM) {
            LogUtil.log("uploadPicInfos--onEvent.code=UPDATE_UP_PICTURE_NUM");
            refreshUploadCount();
        } else if (eventTypes.getCode() == 7) {
            cellularSwitch.setImageResource(R.drawable.switch_open);
        } else if (eventTypes.getCode() == RefreshEvent.UPDATE_NICKNAME_AVATAR) {
            // An empty nickname keeps the name already shown.
            if (!TextUtils.isEmpty(eventTypes.getmUserInfo().getNickname())){
                accountNameText.setText(eventTypes.getmUserInfo().getNickname());
            }
        }
    }

    @Subscribe
    public void onCompanyChange(RefreshEvent event) {
        Log.d("CompanyChange", "MoreFragment:" + event.getCode());
        if (event.getCode() == RefreshEvent.CHANGE_COMPANY){
            companyNameText.setText(MApplication.getmCompanyInfo().getFullname());
            // Pending uploads are counted again after a company change.
            refreshUploadCount();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // On becoming visible the short company name is shown, while a CHANGE_COMPANY event
            // shows the full name; nothing changes if no current company is set.
            if (MApplication.currentCompany != null) {
                companyNameText.setText(MApplication.currentCompany.getName());
            }
        }
    }
}
