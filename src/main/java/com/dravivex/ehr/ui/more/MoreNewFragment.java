/*
 * Builds the "more" tab: a company card with name, identification code, logo, edition and expiry
 * countdown, the user's account quota or permission summary, and the count of pending uploads, and
 * sends taps to other screens. initView binds the views and paints from AppUtils' cached company
 * info, then asks ApiEHR for fresh company info. On success that info is stored, the card is
 * repainted and user info is reloaded; the user callback then picks between the quota and
 * permission views. The userInfo field and the cached company info are the shared state, and
 * RefreshEvent bus events trigger partial repaints.
 */
package com.dravivex.ehr.ui.more;

import app.util2.Logger;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.eltafen.easyglide.transformation.RoundedCornersTransformation;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.more.account.MyInfoActivity;
import com.dravivex.ehr.ui.more.company.CompanyInfoActivity;
import com.dravivex.ehr.ui.more.suggest.FeedbackActivity;
import com.dravivex.ehr.ui.more.upload.UploadActivity;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;
import com.dravivex.oldehr.R;

import java.util.List;

import analytics.EventTracker;
import app.util4.CacheManager;
import app.helper.ListUtils;
import router.Router;
import util.DensityUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.helper.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

import push.PushUtil;

import upload.util.UploadPicUtil;

import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util3.ManagerInit;
import app.util3.PermissionChecker;

/**
 * The render methods read AppUtils.getCompanyInfo() on every call instead of keeping a copy, so
 * they show whatever setCompanyInfo stored last; every view field must be bound by initView before
 * any of them runs.
 */
public class MoreNewFragment extends BaseFragment {
    /**
     * Stays null until the user refresh callback or an UPDATE_NICKNAME_AVATAR event sets it, and
     * the account row tap does nothing while it is null.
     */
    public UserInfo userInfo;
    public TextView companyNameView;
    public TextView accountNameView;
    public TextView tipsView;
    public TextView uploadInfoView;
    public TextView companyStateView;
    public CardView companyInfoCard;
    public ImageView stateIconView;
    public TextView soonView;
    public TextView actionView;
    public TextView moreFunctionView;
    public TextView manageLabelView;
    public TextView companyCodeView;
    public ImageView companyLogoView;
    public RelativeLayout accountLayout;
    public RelativeLayout upLayout;
    public RelativeLayout suggestLayout;
    public RelativeLayout settingLayout;
    /**
     * Moved to 0.36 when the quota tip is shown and to 1 when it is hidden.
     */
    public Guideline guideline;

    /**
     * Sets the page title through the base class, then calls onViewReady, whose body is empty.
     */
    private void setupPageTitle() {
        setTalkingDataTitle("更多");
        onViewReady();
    }

    private void onViewReady() {
    }

    /**
     * Group editions show the group's number and other editions the company number. When the logo
     * URL is empty, the placeholder resource itself is loaded, so both cases get the same 3dp
     * rounded-corner transformation.
     */
    private void bindCompanyInfo() {
        companyNameView.setText(AppUtils.getCompanyInfo().getFullname());
        if (AppUtils.isGroupEdition()) {
            companyCodeView.setText("集团统一识别码：" + AppUtils.getCompanyInfo().getGroup().getGroup_no());
        } else {
            companyCodeView.setText("企业识别码：" + AppUtils.getCompanyInfo().getCompanyNo());
        }
        if (TextUtils.isEmpty(AppUtils.getCompanyInfo().getLogoView())) {
            ImageLoader2.loadImageWithTransformation(GlobalConfiguration.mAppContext, R.mipmap.icon_company_logo_empty, companyLogoView, R.mipmap.icon_company_logo_empty, new BitmapTransformation[]{new RoundedCornersTransformation(DensityUtils.dip2px(mActivity, 3), 0)});
        } else {
            ImageLoader2.loadImageWithTransformation(GlobalConfiguration.mAppContext, AppUtils.getCompanyInfo().getLogoView(), companyLogoView, R.mipmap.icon_company_logo_empty, new BitmapTransformation[]{new RoundedCornersTransformation(DensityUtils.dip2px(mActivity, 3), 0)});
        }
        // A gift edition gets the trial suffix, so an edition name E is shown as E(试用).
        String edition = AppUtils.getEditionName();
        if (AppUtils.isGift()) {
            edition = edition + "(试用)";
        }
        companyStateView.setText(edition);
        // Each call subscribes to exactly one of the two company push topics:
        // subscribeTopicCompanyNo in the free branch, subscribeTopicCompanyYes in the paid branch.
        if (AppUtils.isFreeVersion()) {
            soonView.setVisibility(View.GONE);
            // The verified icon shows only when the accreditation status is exactly 3; any other
            // value hides it.
            if (AppUtils.getCompanyInfo().getAccreditStatus() == 3) {
                stateIconView.setVisibility(View.VISIBLE);
                stateIconView.setImageResource(R.mipmap.icon_v);
            } else {
                stateIconView.setVisibility(View.GONE);
            }
            actionView.setText("升级 >");
            actionView.setTextColor(getResources().getColor(R.color.employee_try));
            PushUtil.subscribeTopicCompanyNo();
        } else {
            // In paid editions the VIP icon is visible only for the enterprise edition, and the
            // action label becomes renew.
            stateIconView.setImageResource(R.mipmap.icon_company_vip_new);
            stateIconView.setVisibility(AppUtils.isEnterpriseEdition() ? View.VISIBLE : View.GONE);
            actionView.setText("续费 >");
            actionView.setTextColor(getResources().getColor(R.color.secondary_color));
            PushUtil.subscribeTopicCompanyYes();
            // 到期提示
            int days = AppUtils.getCompanyInfo().getOffectDay();
            // The countdown shows only for 1 to 15 days. For example, 15 shows 仅剩15天, while 0, a
            // negative value or 16 hide the badge.
            if (days <= 15 && days > 0) {
                soonView.setVisibility(View.VISIBLE);
                soonView.setText("仅剩" + days + "天");
            } else {
                soonView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A list that fails listOk clears the text instead of showing zero; three entries give
     * 3个待上传文件.
     */
    private void showUploadCount() {
        List<UploadPicInfo> uploadPicInfos = UploadPicUtil.getUploadPicInfos();
        if (ListUtils.listOk(uploadPicInfos)) {
            uploadInfoView.setText(String.format("%s个待上传文件", uploadPicInfos.size()));
        } else {
            uploadInfoView.setText("");
        }
    }

    /**
     * Only onSuccess is handled. It stores the new user, shows the nickname and then chooses which
     * summary fills the label.
     */
    private void loadUserInfo() {
        ManagerInit.getInstance().onRefreshUserInfo(new ManagerInit.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Logger.log("setUserInfo..onRefreshUserInfo.onSuccess.userInfo=" + JsonUtils.toJSONString(userInfo));
                MoreNewFragment.this.userInfo = userInfo;
                accountNameView.setText(MoreNewFragment.this.userInfo.getNickname());
                // A free version uses only the user type: type 0 sees the quota and any other type
                // sees permissions. A paid version also sends the company owner to the quota, so a
                // paid non-owner of type 1 sees the permission summary.
                if (AppUtils.isFreeVersion()) {
                    if (userInfo.getCompanyUserType() == 0) {
                        showAccountQuota();
                    } else {
                        showPermissionSummary();
                    }
                } else if (AppUtils.getCompanyInfo().isOwner() || userInfo.getCompanyUserType() == 0) {
                    showAccountQuota();
                } else {
                    showPermissionSummary();
                }
            }
        });
    }

    /**
     * With 20 maximum users and 5 opened, the tip reads 共20个账号，已开通5个. The cast requires the
     * label's layout params to be MarginLayoutParams, and the end margin is cleared to 0dp.
     */
    private void showAccountQuota() {
        tipsView.setVisibility(View.VISIBLE);
        guideline.setGuidelinePercent(0.36f);
        tipsView.setText(String.format("共%s个账号，已开通%s个", AppUtils.getCompanyInfo().getMaxUsers(), AppUtils.getCompanyInfo().getUserCount()));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) manageLabelView.getLayoutParams();
        layoutParams.setMarginEnd(DensityUtils.dip2px(requireActivity(), 0));
        manageLabelView.setLayoutParams(layoutParams);
        manageLabelView.setText("企业账号管理");
    }

    /**
     * This mirrors showAccountQuota: the tip is hidden, the guideline goes to 1 and the label gets
     * a 15dp end margin before the summary text is built.
     */
    private void showPermissionSummary() {
        tipsView.setVisibility(View.GONE);
        guideline.setGuidelinePercent(1f);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) manageLabelView.getLayoutParams();
        marginLayoutParams.setMarginEnd(DensityUtils.dip2px(requireActivity(), 15));
        manageLabelView.setLayoutParams(marginLayoutParams);
        StringBuilder showText = new StringBuilder();
        showText.append("管理权限：");
        List<AccountAuthorityEntity> list = PermissionChecker.getInstance().getPermissionEntities();
        int showCount = 0;
        // A top-level module counts if its own flag is set or if any descendant at any depth has
        // one.
        for (AccountAuthorityEntity authorityEntity : list) {
            if (authorityEntity.isHas() || hasAnyPermission(authorityEntity)) {
                ++showCount;
            }
        }
        // An empty permission list gives showCount 0 and so the no-permission text. If 5 modules
        // exist and 3 count, the text is 具有3大功能模块权限. If all 5 count but one is incomplete, it
        // still shows the count rather than full access.
        if (showCount == 0) {
            showText.append("暂无功能模块权限");
        } else if (showCount == list.size() && !hasIncompletePermission(list)) {
            showText.append("具有全部功能模块权限");
        } else {
            showText.append("具有").append(showCount).append("大功能模块权限");
        }
        manageLabelView.setText(showText.toString());
    }

    /**
     * Depth-first search that returns on the first descendant with isHas set. A null entity or one
     * with no children gives false, so the entity's own flag is never read here and callers check
     * it first.
     */
    private boolean hasAnyPermission(AccountAuthorityEntity authorityEntity) {
        if (authorityEntity == null || !ListUtils.listOk(authorityEntity.getChildren())) {
            return false;
        }
        for (AccountAuthorityEntity childAuthorityEntity : authorityEntity.getChildren()) {
            if (childAuthorityEntity.isHas() || hasAnyPermission(childAuthorityEntity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first top-level entity whose own flag is false or that has an incomplete child,
     * and logs that entity.
     */
    private boolean hasIncompletePermission(List<AccountAuthorityEntity> list) {
        for (AccountAuthorityEntity authorityEntity : list) {
            if (!authorityEntity.isHas() || hasIncompleteChild(authorityEntity)) {
                Logger.log("hasOneChildNoPermission.entity=" + JsonUtils.toJSONString(authorityEntity));
                return true;
            }
        }
        return false;
    }

    /**
     * A direct child is incomplete when its flag is false, or when it has children and none of its
     * descendants is flagged. For example, a flagged child whose children are all unflagged is
     * incomplete, and a flagged child with no children is complete. Deeper levels are reached only
     * through hasAnyPermission.
     */
    private boolean hasIncompleteChild(AccountAuthorityEntity authorityEntity) {
        if (authorityEntity == null || !ListUtils.listOk(authorityEntity.getChildren())) {
            return false;
        }
        for (AccountAuthorityEntity childAuthorityEntity : authorityEntity.getChildren()) {
            if (!childAuthorityEntity.isHas() || (ListUtils.listOk(childAuthorityEntity.getChildren()) && !hasAnyPermission(childAuthorityEntity))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A false result or null data returns early and keeps the cached info. Storing comes before
     * the two refreshes because bindCompanyInfo and the user callback's isOwner, max-user and
     * user-count reads all use the stored company info.
     */
    private void loadCompanyInfo() {
        // 重新加载公司信息
        ApiEHR.getInstance().getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
            @Override
            public void onSuccess(ApiResultSingle<CompanyInfo> data) {
                CompanyInfo companyInfo = data.getData();

                if (!data.isResult() || companyInfo == null) {
                    return;
                }
                AppUtils.setCompanyInfo(companyInfo);
                refreshCompanyInfo(MoreNewFragment.this);
                // 更新用户信息
                refreshUserInfo(MoreNewFragment.this);
            }

            // On failure the screen keeps what initView painted from the cache.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_more_new;
    }

    /**
     * User info is not requested here directly; it loads through loadCompanyInfo's success path or
     * through updateView.
     */
    @Override
    public void initView(View rootView) {
        companyNameView = $T(R.id.tv_company_name);
        accountNameView = $T(R.id.tv_account_name);
        tipsView = $(R.id.tv_tips);
        uploadInfoView = $T(R.id.tv_up_info);
        companyStateView = $T(R.id.tv_company_state);
        companyInfoCard = $(R.id.cv_company_info);
        stateIconView = $(R.id.iv_state);
        soonView = $T(R.id.tv_soon);
        actionView = $(R.id.tv_action);
        moreFunctionView = $T(R.id.tv_more_function);
        manageLabelView = $T(R.id.tv_manage_label);
        companyCodeView = $T(R.id.tv_company_code);
        companyLogoView = $T(R.id.iv_company_logo);
        accountLayout = $(R.id.rl_account);
        upLayout = $(R.id.rl_up);
        suggestLayout = $(R.id.rl_suggest);
        settingLayout = $(R.id.rl_setting);
        // Bound directly from the root view instead of through the binding helpers used above.
        guideline = rootView.findViewById(R.id.viewGuidelineBegin);

        setupPageTitle();
        showUploadCount();
        bindCompanyInfo();
        PushUtil.subscribeTopicGray();// 将用户订阅到灰度管理topic
        PushUtil.subscribeTopicVersion();// 将用户订阅到版本更新管理topic
        loadCompanyInfo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cv_company_info) {
            startActivity(CompanyInfoActivity.class);
        } else if (id == R.id.tv_action) {
            // 升级、续费
            EventTracker.Companion.track(this, "Event_00125");
            // A free version opens the upgrade URL in BrowserActivity. A paid version shows an
            // expiry dialog, or nothing at all when the remaining days are negative.
            if (AppUtils.isFreeVersion()) {
                BrowserActivity.start(mActivity, AppUtils.getUpgradeUrl());
            } else {
                int days = AppUtils.getCompanyInfo().getOffectDay();
                if (days < 0) {
                    return;
                }
                StringBuilder message = new StringBuilder();
                message.append("您的").append(AppUtils.getEditionName());
                // Day ranges: 0 gives the expires-tonight text; 1–6 the under-7-days text; 7–14
                // the under-15-days text; 15 or more the plain end date. For example, 10 days
                // gives the under-15 text with getVipEndDate appended.
                if (days == 0) {
                    message.append("授权将于今天晚上24点到期，系统将自动切换为个人版，您可以正常继续使用。");
                } else if (days < 7) {
                    message.append("授权将于").append(AppUtils.getCompanyInfo().getVipEndDate()).append("到期，当前剩余使用时间已不足7天，如需续费请联系您的服务顾问或拨打客服电话。");
                } else if (days < 15) {
                    message.append("授权将于").append(AppUtils.getCompanyInfo().getVipEndDate()).append("到期，当前剩余使用时间已不足15天，如需续费请联系您的服务顾问或拨打客服电话。");
                } else {
                    message.append("授权将于").append(AppUtils.getCompanyInfo().getVipEndDate()).append("到期，如需续费请联系您的服务顾问或拨打客服电话。");
                }
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                // The positive button has no listener, so it only closes the dialog; the negative
                // button dials the service line.
                Dialog dialog = new AlertDialog.Builder(mActivity)
                        .setMessage(message)
                        .setPositiveButton("知道了",null)
                        .setNegativeButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the hotline from the cached EHR config and falls back to
                                // the fixed number when it is empty. ACTION_DIAL opens the dialer
                                // with the number filled in and does not place the call.
                                String serviceHotline = CacheManager.getInstance().getEhrConfig().getCustomerServiceHotline();
                                if (TextUtils.isEmpty(serviceHotline)) {
                                    serviceHotline = "400-000-0000";
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + serviceHotline));
                                mActivity.startActivity(intent);
                            }
                        }).create();
                // Showing a dialog on a finishing activity can fail with a window token error, so
                // it is shown only while the host is alive.
                if (!mActivity.isFinishing()) {
                    dialog.show();
                }
            }
        } else if (id == R.id.iv_state) {
        } else if (id == R.id.tv_tips) {
            Router.getInstance().build("/user/AdminAccountListActivity").navigation();
        } else if (id == R.id.rl_account) {
            // Blocked until userInfo has been loaded at least once.
            if (userInfo != null) MyInfoActivity.start(mActivity);
        } else if (id == R.id.rl_up) {
            startActivity(UploadActivity.class);
        } else if (id == R.id.rl_suggest) {
            startActivity(FeedbackActivity.class);
        } else if (id == R.id.rl_setting) {
            Router.getInstance().build("/public/SettingActivity").navigation();
        }
    }

    /**
     * Each time the base class calls this hook, user info is fetched again and the quota or
     * permission choice is redone.
     */
    @Override
    public void updateView() {
        // 更新用户信息
        loadUserInfo();
    }

    /**
     * These static wrappers let the anonymous API callback, or any holder of a fragment reference,
     * run the private render steps. The instance's views must already be bound.
     */
    public static void refreshCompanyInfo(MoreNewFragment frg) {
        frg.bindCompanyInfo();
    }

    public static void refreshUserInfo(MoreNewFragment frg) {
        frg.loadUserInfo();
    }

    public static void refreshAccountQuota(MoreNewFragment frg) {
        frg.showAccountQuota();
    }

    public static void refreshPermissionSummary(MoreNewFragment frg) {
        frg.showPermissionSummary();
    }

    /**
     * Uses EventBus's default POSTING mode, so the handler runs on whatever thread posted the
     * event, and the view updates below expect a main-thread post.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        Logger.log("MoreNewFragment..onEvent.code=" + event.getCode());
        switch (event.getCode()) {
            case RefreshEvent.UPDATE_UP_PICTURE_NUM:
                showUploadCount();
                break;
            case RefreshEvent.UPDATE_COMPANY_NAME:
                // 刷新公司名称
                companyNameView.setText(AppUtils.getCompanyInfo().getFullname());
                break;
            // Code 60 opens the company info screen.
            case 60:
                startActivity(CompanyInfoActivity.class);
                break;
            // The logo URL comes from the event's first string datum, not from the cached company
            // info.
            case RefreshEvent.REFRESH_COMPANY_LOGO_SUCCESS:
                // 刷新公司LOGO
                ImageLoader2.loadImageWithTransformation(GlobalConfiguration.mAppContext, event.getStrDatas(0), companyLogoView, R.mipmap.icon_company_logo_empty, new BitmapTransformation[]{new RoundedCornersTransformation(DensityUtils.dip2px(mActivity, 3), 0)});
                break;
            case RefreshEvent.UPDATE_NICKNAME_AVATAR:
                // 刷新用户基本信息
                userInfo = (UserInfo) event.getObjBean();

                if (!TextUtils.isEmpty(userInfo.getNickname())) {
                    accountNameView.setText(userInfo.getNickname());
                }
                break;
            // CHANGE_COMPANY and code 38 redo the initial paint and reload the user. Unlike
            // initView, they neither subscribe the gray and version topics nor fetch company info
            // from the server.
            case RefreshEvent.CHANGE_COMPANY:
            case 38:
                setupPageTitle();
                showUploadCount();
                bindCompanyInfo();
                loadUserInfo();
                break;
            // The success path of the refetch also reloads the user, so the quota or permission
            // label is recomputed.
            case RefreshEvent.REFRESH_PERMISSION_CHANGE:
                // 重新加载公司信息
                loadCompanyInfo();
                break;
            default:
                break;
        }
    }

}
