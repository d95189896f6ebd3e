/*
 * Shows and edits the current company's profile (name, identification code, edition, industry,
 * scale, contact, region, address, postcode and logo), plus a permission summary for sub-accounts.
 * initView binds the views, then initValue requests the company list, takes the cached CompanyInfo
 * as the working copy, renders it and fetches the social business id. Each edit changes
 * companyInfo in place and calls saveCompanyInfo, which posts it to the server. On success the
 * page stores and re-renders the data, which also refreshes the mCompanyInfo backup; on failure it
 * copies that backup back. EventBus events on the main thread deliver logo, name-search and
 * text-input results, and three company-switch events set flags that together trigger a full
 * reload.
 */
package com.dravivex.ehr.ui.more.company;

import com.zchu.rxcache.RxCache;

import app.helper.EventBusUtils;
import app.helper.ListUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.util3.AppUtils;
import app.util3.AreaDataManager;
import app.util3.CompanySelectHelper;
import app.util3.ManagerInit;
import app.util3.PermissionChecker;
import app.util3.RxHelpers;

import com.eltafen.easyglide.transformation.RoundedCornersTransformation;
import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.api.BaseSdkApi;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean;
import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.InputDialogResultEntity;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.detail.edit.InputDialogFragment;
import com.dravivex.ehr.ui.employee.detail.header.CropActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import storage.KeyValueStore;

import app.helper.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.EventTracker;

import display.DisplayUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import app.util4.CacheManager;
import app.util4.HrUtils;

/**
 * Description：企业资料页
 */
public class CompanyInfoActivity extends BaseActivity  {
    public TitleBar titleBar;
    public TextView companyinfo_name_name, companyinfo_discern_name, companyinfo_discern_code, companyinfo_combo, tv_companyinfo_combo;
    public TextView companyinfo_industry_select, companyinfo_scale_select;
    public TextView companyinfo_linkman_select, companyinfo_addresses_select_province;

    public TextView companyinfo_addresses_detail, companyinfo_postcode;

    public ImageView iv_right_name, iv_right_industry, iv_right_scale, iv_right_linkman;

    public ImageView iv_right_addresses_province, iv_right_addresses_detail, iv_right_postcode;

    public ImageView ivCompanyLogo;
    public CompanyInfo companyInfo; //临时存放最新资料信息
    public CompanyInfo mCompanyInfo;//编辑保存前的备份

    /**
     * Config lists for scale and industry. Null means not fetched yet, which makes refreshViews
     * request them. A null scales list makes the scale menu do nothing, and a null or empty
     * industries list makes the industry picker do nothing.
     */
    public List<EnterpriseConfigInfoBean.InfoBean> scales;
    public List<EnterpriseConfigInfoBean.InfoBean> industries;
    /**
     * Holds the social business id and a display name. The id comes from loadSocialBusinessInfo or
     * a search-result event, and refreshViews sets its content to the shown full name.
     */
    public DialogSelectItem businessItem = new DialogSelectItem();
    /**
     * Set only when the server returns more than one company, at the same moment the title-bar
     * switch button is added, so it is non-null whenever that button exists.
     */
    public List<Company> mCompanies;

    /**
     * Picker data for the region dialog: cities.get(i) is the city list of provinces.get(i), so
     * both outer lists share indexes.
     */
    public List<SelectAreaProvince> provinces;
    public List<List<SelectAreaCity>> cities;
    public List<List<List<SelectAreaDistrict>>> districts;
    public OptionsPickerView cityPicker;
    /**
     * Guards loadAreaData, so repeated taps while area data is loading start only one request.
     */
    public boolean isAreaLoading;
    /**
     * These three readiness flags are set by separate company-switch events; tryRefreshAll reloads
     * the page only once all three are true.
     */
    public boolean isBaseDataReady;
    public boolean isUserReady;
    public boolean isCompanyReady;

    public RelativeLayout rlPermissionLayout;
    public RelativeLayout rlDepartmentLayout;
    public TextView tvPermission, tvDepartment;
    public ImageView ivRightPermission, ivRightDepartment;

    public View ll_avatar;

    @Override
    public int getViewRes() {
        return R.layout.activity_company_info;
    }

    /**
     * Binds every view field before initValue runs, because initValue and refreshViews write into
     * these views. tryRefreshAll calls this again after a company switch, which repeats the
     * company list request and rebinds the click listeners.
     */
    @Override
    public void initView() {
        companyinfo_name_name = $T(R.id.companyinfo_name_name);
        iv_right_name = $(R.id.iv_right_name);
        companyinfo_discern_name = $T(R.id.companyinfo_discern_name);
        companyinfo_discern_code = $T(R.id.companyinfo_discern_code);
        companyinfo_combo = $(R.id.companyinfo_combo);
        tv_companyinfo_combo = $(R.id.tv_companyinfo_combo);
        companyinfo_industry_select = $T(R.id.companyinfo_industry_select);
        companyinfo_scale_select = $T(R.id.companyinfo_scale_select);
        companyinfo_linkman_select = $T(R.id.companyinfo_linkman_select);
        companyinfo_addresses_select_province = $T(R.id.companyinfo_addresses_select_province);
        companyinfo_addresses_detail = $T(R.id.companyinfo_addresses_detail);
        companyinfo_postcode = $T(R.id.companyinfo_postcode);

        iv_right_industry = $T(R.id.iv_right_industry);
        iv_right_scale = $T(R.id.iv_right_scale);
        iv_right_linkman = $T(R.id.iv_right_linkman);
        iv_right_addresses_province = $T(R.id.iv_right_addresses_province);
        iv_right_addresses_detail = $T(R.id.iv_right_addresses_detail);
        iv_right_postcode = $T(R.id.iv_right_postcode);

        titleBar = $T(R.id.companyinfo_title);
        ivCompanyLogo = $T(R.id.iv_company_logo);
        ll_avatar = $(R.id.ll_avatar);

        // Order matters: initValue assigns companyInfo, which both initClickListener and
        // refreshPermissionSection read, so neither may run before it.
        initValue();

        initClickListener();

        refreshPermissionSection();

    }

    /**
     * Starts the company list request, takes the cached CompanyInfo as the working copy and gives
     * mCompanyInfo a fresh object. refreshViews then fills that object as the backup a failed save
     * restores from.
     */
    private void initValue() {
        loadCompanies();

        companyInfo = AppUtils.getCompanyInfo();
        mCompanyInfo = new CompanyInfo();

        refreshEdition();
        refreshViews();
        loadSocialBusinessInfo();
    }

    /**
     * 获取职能社会id
     */
    private void loadSocialBusinessInfo() {
        // Fetches the social business id with no parameters. A null data payload leaves
        // businessItem and companyInfo unchanged, and a failure is ignored.
        ApiEHR.getInstance().getApiDataNoParams("/ucenter/companys/social_business/info/", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                if (result.getData() == null)
                    return;
                businessItem.setId(result.getDataStr("social_business_id"));
                // A server id of "0" is stored as an empty string. onEvent applies the same
                // mapping to search results, so companyInfo does not receive "0" from either path.
                companyInfo.setSocialBusinessId("0".equals(businessItem.getId()) ? "" : businessItem.getId());
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Editing is blocked when the user is not the owner and the user's company type is not 0; then
     * every row is unclickable and its arrow hidden. Otherwise every row except the name gets this
     * activity as its click listener, and the name row depends on authentication.
     */
    private void initClickListener() {
        UserInfo userInfo = HrUtils.getUserInfo();
        View llName = $T(R.id.ll_name);
        View llIndustry = $T(R.id.ll_industry);
        View llScale = $T(R.id.ll_scale);
        View llLinkman = $T(R.id.ll_linkman);
        View llProvince = $T(R.id.ll_addresses_province);
        View llAddressDetail = $T(R.id.ll_addresses_detail);
        View llPostcode = $T(R.id.ll_postcode);
        // 无编辑权限时禁用所有编辑项
        if (!AppUtils.getCompanyInfo().isOwner() && userInfo.getCompanyUserType() != 0) {
            llName.setClickable(false);
            llIndustry.setClickable(false);
            llScale.setClickable(false);
            llLinkman.setClickable(false);
            llProvince.setClickable(false);
            llAddressDetail.setClickable(false);
            llPostcode.setClickable(false);
            iv_right_name.setVisibility(View.GONE);
            iv_right_industry.setVisibility(View.GONE);
            iv_right_scale.setVisibility(View.GONE);
            iv_right_linkman.setVisibility(View.GONE);
            iv_right_addresses_province.setVisibility(View.GONE);
            iv_right_addresses_detail.setVisibility(View.GONE);
            iv_right_postcode.setVisibility(View.GONE);
        } else {
            llIndustry.setOnClickListener(this);
            llScale.setOnClickListener(this);
            llLinkman.setOnClickListener(this);
            llProvince.setOnClickListener(this);
            llAddressDetail.setOnClickListener(this);
            llPostcode.setOnClickListener(this);
            iv_right_name.setVisibility(View.VISIBLE);
            iv_right_industry.setVisibility(View.VISIBLE);
            iv_right_scale.setVisibility(View.VISIBLE);
            iv_right_linkman.setVisibility(View.VISIBLE);
            iv_right_addresses_province.setVisibility(View.VISIBLE);
            iv_right_addresses_detail.setVisibility(View.VISIBLE);
            iv_right_postcode.setVisibility(View.VISIBLE);
            // An authenticated company's name cannot be changed here: the arrow becomes an info
            // tag and the row stays unclickable. An unauthenticated company's name row routes taps
            // to onClick, which may open the company search.
            if (companyInfo.isAuthentication()) {
                iv_right_name.setImageResource(R.drawable.info_tag);
                llName.setClickable(false);
            } else {
                iv_right_name.setImageResource(R.drawable.view_icon_gray_right_arrow);
                llName.setOnClickListener(this);
            }
        }
    }

    /**
     * Shows the permission row only for a sub-account. An owner, a missing user, or any company
     * type other than 1 hides both the permission and department rows and returns before their
     * text views are looked up.
     */
    private void refreshPermissionSection() {
        rlPermissionLayout = $T(R.id.rl_permission);
        rlDepartmentLayout = $T(R.id.rl_department);
        UserInfo userInfo = HrUtils.getUserInfo();
        if (companyInfo.isOwner() || userInfo == null || userInfo.getCompanyUserType() != 1) {
            rlPermissionLayout.setVisibility(View.GONE);
            rlDepartmentLayout.setVisibility(View.GONE);
            return;
        }
        rlPermissionLayout.setVisibility(View.VISIBLE);
        tvPermission = $T(R.id.tv_permission);
        tvDepartment = $T(R.id.tv_department);

        ivRightPermission = $T(R.id.iv_right_permission);
        ivRightDepartment = $T(R.id.iv_right_department);

        List<AccountAuthorityEntity> entities = PermissionChecker.getInstance().getPermissionEntities();
        String permission = describePermissions(entities);

        // An empty summary means neither a permission nor any of its children is granted, so the
        // row shows a placeholder and cannot open the detail page.
        if (permission.length() == 0) {
            tvPermission.setText("暂无");
            ivRightPermission.setVisibility(View.GONE);
            rlPermissionLayout.setClickable(false);
        } else {
            ivRightPermission.setVisibility(View.VISIBLE);
            tvPermission.setText(permission);
            rlPermissionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(SubAccountPermissionActivity.class);
                }
            });
        }

    }

    /**
     * Appends each included entry followed by "、" and tidies the string afterwards. Example: A
     * granted, with child B granted and child C not, gives "A(B、)、". Dropping the last separator
     * gives "A(B、)", and the "、)" replacement yields "A(B)". A granted with no children gives
     * "A()", which the "()" replacement reduces to "A".
     */
    private String describePermissions(@NonNull List<AccountAuthorityEntity> entities) {
        StringBuilder builder = new StringBuilder();
        /*
        1）子权限全部拥有时只显示"{权限名称}"
        2）否则显示"{权限名称}(子权限名称、子权限名称)"，括号中为已拥有的子权限，没有时省略括号
        3）各权限之间以"、"分隔
        */
        for (AccountAuthorityEntity entity : entities) {
            // A parent is listed when it or at least one of its children is granted; a parent with
            // neither is skipped entirely.
            if (!entity.isHas() && !hasAnyChildGranted(entity))
                continue;
            builder.append(entity.getName());
            // Only a parent whose children exist and are all granted skips the bracket. A parent
            // with no children always gets "()", which is removed at the end.
            if (!isFullyGranted(entity)) {
                builder.append("(");
                if (ListUtils.listOk(entity.getChildren())) {
                    for (AccountAuthorityEntity childEntity : entity.getChildren()) {
                        if (childEntity.isHas()) {
                            builder.append(childEntity.getName());
                            builder.append("、");
                        }
                    }
                }
                builder.append(")");
            }
            builder.append("、");
        }
        // A non-empty builder always ends with exactly one separator, so deleting the last
        // character removes it. An empty builder means nothing was granted and yields an empty
        // string.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString().replace("、)", ")").replace("()", "");
        }
        return "";
    }

    /**
     * True when at least one direct child is granted; a null entity or a missing or empty child
     * list counts as none.
     */
    private boolean hasAnyChildGranted(AccountAuthorityEntity entity) {
        if (entity == null || !ListUtils.listOk(entity.getChildren())) {
            return false;
        }
        for (AccountAuthorityEntity child : entity.getChildren()) {
            if (child.isHas()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null entity, or one without children, is never fully granted, because allChildrenGranted
     * returns false for an empty list.
     */
    private boolean isFullyGranted(AccountAuthorityEntity entity) {
        return entity != null && allChildrenGranted(entity.getChildren());
    }

    /**
     * A missing or empty list returns false rather than true, which sends childless parents down
     * the bracket path in describePermissions.
     */
    private boolean allChildrenGranted(List<AccountAuthorityEntity> children) {
        if (!ListUtils.listOk(children)) {
            return false;
        }
        for (AccountAuthorityEntity child : children) {
            if (!child.isHas()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The loading indicator is shown while the list is fetched and dismissed on both success and
     * failure.
     */
    private void loadCompanies() {
        showLoading();
        ApiEHR.getInstance().getAllCompany(new IApiCallBack<ApiResultList<Company>>() {
            @Override
            public void onSuccess(ApiResultList<Company> result) {
                // The switch button appears only when the request succeeds with more than one
                // company; with one company or none, the title bar stays without it.
                if (result.isResult() && result.getData() != null && result.getData().size() > 1) {
                    mCompanies = result.getData();
                    titleBar.setRightButton("切换企业", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks the current company before the list goes to the switch screen,
                            // so the selection reflects the company active at tap time.
                            selectCurrentCompany();
                            ChangeCompanyActivity.startThis(context, mCompanies);
                        }
                    });
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    /**
     * 刷新版本展示
     */
    private void refreshEdition() {
        companyinfo_combo.setVisibility(View.VISIBLE);
        companyinfo_combo.setText(AppUtils.getEditionName());

        // The combo label's selected state tracks super VIP status. A free edition shows an
        // upgrade prompt; any other edition shows the VIP end date with a renew prompt.
        companyinfo_combo.setSelected(AppUtils.isSuperVip());
        if (AppUtils.isFreeVersion()) {
            tv_companyinfo_combo.setText("升级");
        } else {
            tv_companyinfo_combo.setText(String.format("(%s到期)续费", AppUtils.getCompanyInfo().getVipEndDate()));
        }
    }

    /**
     * 标记当前选择的企业
     */
    private void selectCurrentCompany() {
        // Compares company numbers with the cached CompanyInfo, so matching entries are selected
        // and every other entry is cleared.
        for (Company company : mCompanies) {
            company.setSelect(company.getCompanyNo().equals(AppUtils.getCompanyInfo().getCompanyNo()));
        }
    }

    /**
     * 局部刷新属性
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Each branch handles one event code. Logo and search results edit companyInfo and save
        // immediately, while the company-switch codes only set readiness flags.
        Logger.INSTANCE.i("CompanyInfoActivity:" + event.getCode());
        // Data index 0 becomes the logo view value and index 1 the logo key; the save runs with
        // false, so the name handling is skipped.
        if (event.getCode() == RefreshEvent.REFRESH_COMPANY_LOGO_SUCCESS) {//设置头像更新
            companyInfo.setLogoView(event.getStrDatas(0));
            companyInfo.setLogoKey(event.getStrDatas(1));
            saveCompanyInfo(false);
        } else if (event.getCode() == RefreshEvent.REFRESH_SEARCH_COMPANY_SUCCESS) {
            // The search result replaces businessItem, so its id and content become the new social
            // business id and full name. Saving with true refreshes the shown name and posts
            // UPDATE_COMPANY_NAME on success.
            businessItem = (DialogSelectItem) event.getObjBean();
            companyInfo.setSocialBusinessId("0".equals(businessItem.getId()) ? "" : businessItem.getId());
            companyInfo.setFullname(businessItem.getContent());
            saveCompanyInfo(true);
        } else if (event.getCode() == RefreshEvent.CHANGE_COMPANY) {
            // This code only sets its flag and does not call tryRefreshAll, so the reload happens
            // when one of the other two codes arrives while all flags are set.
            isBaseDataReady = true;
        } else if (event.getCode() == RefreshEvent.CHANGE_COMPANY_INIT_PERMISSION_OK) {
            isCompanyReady = true;
            tryRefreshAll();
        } else if (event.getCode() == RefreshEvent.CHANGE_COMPANY_INIT_DEPARTMENT_OK) {
            isUserReady = true;
            tryRefreshAll();
        } else if (event.getCode() == 42) {
            // The input result carries the edited text and, as its position, the layout id of the
            // row that opened the dialog; that id selects the field below. An id matching no
            // branch changes nothing and saves nothing.
            InputDialogResultEntity entity = (InputDialogResultEntity) event.getObjBean();
            String content = entity.getInputContent();
            int source = entity.getPosition();
            // Only a name change saves with true, which also posts the company name update event
            // on success.
            if (source == R.id.ll_name) {
                companyInfo.setFullname(content);
                saveCompanyInfo(true);
            } else if (source == R.id.ll_linkman) {
                companyInfo.setContacts(content);
                saveCompanyInfo(false);
            } else if (source == R.id.ll_addresses_detail) {
                companyInfo.setAddress(content);
                saveCompanyInfo(false);
            } else if (source == R.id.ll_postcode) {
                companyInfo.setZipCode(content);
                saveCompanyInfo(false);
            }
        }

    }

    /**
     * Runs only when all three flags are set. It clears stale text, reloads companyInfo from
     * AppUtils, re-marks the selected company, redraws, and finally reruns initView to rebind
     * views and listeners for the new company.
     */
    private void tryRefreshAll() {
        if (isBaseDataReady && isUserReady && isCompanyReady) {
            clearViews();
            companyInfo = AppUtils.getCompanyInfo();
            selectCurrentCompany();
            refreshEdition();
            refreshViews();
            initView();
        }
    }

    /**
     * Blanks the fields that refreshViews refills and hides the edition label until refreshEdition
     * shows it again; the discern label and logo are left as they are.
     */
    private void clearViews() {
        companyinfo_linkman_select.setText("");
        companyinfo_name_name.setText("");
        companyinfo_discern_code.setText("");
        companyinfo_combo.setVisibility(View.GONE);
        tv_companyinfo_combo.setText("");
        companyinfo_postcode.setText("");
        companyinfo_scale_select.setText("");
        companyinfo_industry_select.setText("");
        companyinfo_addresses_select_province.setText("");
        companyinfo_addresses_detail.setText("");
    }

    /**
     * 刷新页面展示
     */
    private void refreshViews() {
        // Copies the displayed values into mCompanyInfo first, so the backup always matches what
        // the page shows. After a successful save, this call is what moves the backup forward.
        copyCompanyFields(companyInfo, mCompanyInfo);

        companyinfo_name_name.setText(emptyIfNull(companyInfo.getFullname()));
        businessItem.setContent(emptyIfNull(companyInfo.getFullname()));
        // Group editions show the group's number under a group label; all other editions show the
        // company number.
        if (AppUtils.isGroupEdition()) {
            companyinfo_discern_name.setText("集团识别码");
            companyinfo_discern_code.setText(emptyIfNull(companyInfo.getGroup().getGroup_no()));
        } else {
            companyinfo_discern_name.setText("企业识别码");
            companyinfo_discern_code.setText(emptyIfNull(companyInfo.getCompanyNo()));
        }
        //行业类型
        if (industries == null || industries.size() == 0) {
            // Industries are fetched only when not loaded yet. RxCache's cache-first strategy,
            // with a timeout of 1000*60*60*24 ms (one day), serves the list cached under
            // getConfigInfo:industry while it is fresh. AutoDispose ends the subscription with the
            // activity lifecycle.
            component.AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager()
                    .obtainRetrofitService(BaseSdkApi.class)
                    .getConfigInfo("industry")
                    .compose(RxHelpers.rxDataHelper())
                    .compose(RxHelpers.rxSchedulerHelper())
                    .retryWhen(RxHelpers.rxRetryWhen(1, 2000, 401, 403))
                    .compose(RxCache.getDefault()
                            .transformObservable("getConfigInfo:industry", new com.google.gson.reflect.TypeToken<List<EnterpriseConfigInfoBean.InfoBean>>() {
                            }.getType(), com.zchu.rxcache.strategy.CacheStrategy.firstCacheTimeout(1000 * 60 * 60 * 24)))
                    .to(autodispose2.AutoDispose.<com.zchu.rxcache.data.CacheResult<List<EnterpriseConfigInfoBean.InfoBean>>>autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<com.zchu.rxcache.data.CacheResult<List<EnterpriseConfigInfoBean.InfoBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is also added to the base class's
                            // compositeDisposable, so it is released along with that container
                            // too.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(com.zchu.rxcache.data.CacheResult<List<EnterpriseConfigInfoBean.InfoBean>> baseResponse) {
                            // The label is drawn as soon as data arrives, because
                            // refreshIndustryText iterates over industries.
                            industries = baseResponse.getData();
                            refreshIndustryText();
                        }

                        // Errors are ignored and leave industries unset, so the next refreshViews
                        // call requests the list again.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // With the list already held in the field, only the label is redrawn.
            refreshIndustryText();
        }

        //企业规模
        if (scales == null || scales.size() == 0) {
            // Same cached fetch as for industries, but under the key getConfigInfo:company_scale,
            // feeding scales and the scale label.
            component.AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager()
                    .obtainRetrofitService(BaseSdkApi.class)
                    .getConfigInfo("company_scale")
                    .compose(RxHelpers.rxDataHelper())
                    .compose(RxHelpers.rxSchedulerHelper())
                    .retryWhen(RxHelpers.rxRetryWhen(1, 2000, 401, 403))
                    .compose(RxCache.getDefault()
                            .transformObservable("getConfigInfo:company_scale", new com.google.gson.reflect.TypeToken<List<EnterpriseConfigInfoBean.InfoBean>>() {
                            }.getType(), com.zchu.rxcache.strategy.CacheStrategy.firstCacheTimeout(1000 * 60 * 60 * 24)))
                    .to(autodispose2.AutoDispose.<com.zchu.rxcache.data.CacheResult<List<EnterpriseConfigInfoBean.InfoBean>>>autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<com.zchu.rxcache.data.CacheResult<List<EnterpriseConfigInfoBean.InfoBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(com.zchu.rxcache.data.CacheResult<List<EnterpriseConfigInfoBean.InfoBean>> baseResponse) {
                            scales = baseResponse.getData();
                            refreshScaleText();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            refreshScaleText();
        }

        // Contact, region and address fall back to the placeholder when empty. The region joins
        // province, city and town with no separator, and each missing part adds an empty string,
        // so a province and city without a town show just those two names.
        companyinfo_linkman_select.setText(TextUtils.isEmpty(companyInfo.getContacts()) ? "暂无" : companyInfo.getContacts());
        String provinceAndCity = String.format("%s%s%s", emptyIfNull(companyInfo.getProvinceName()), emptyIfNull(companyInfo.getCityName()), emptyIfNull(companyInfo.getTownName()));
        companyinfo_addresses_select_province.setText(TextUtils.isEmpty(provinceAndCity) ? "暂无" : provinceAndCity);
        companyinfo_addresses_detail.setText(TextUtils.isEmpty(companyInfo.getAddress()) ? "暂无" : companyInfo.getAddress());
        // Text of 20 or more characters, counting the placeholder when it is shown, is
        // left-aligned; shorter text is right-aligned.
        if (companyinfo_addresses_detail.getText().length() >= 20) {
            companyinfo_addresses_detail.setGravity(Gravity.LEFT);
        } else {
            companyinfo_addresses_detail.setGravity(Gravity.RIGHT);
        }
        // 公司头像
        if (TextUtils.isEmpty(companyInfo.getLogoView())) {

            // Without a logo the placeholder image itself is loaded, so both branches get the same
            // 3 dp rounded-corner transform. A logo value is loaded with the placeholder as its
            // fallback.
            ImageLoader2.loadImageWithTransformation(GlobalConfiguration.mAppContext,
                    R.mipmap.icon_company_logo_empty,
                    ivCompanyLogo, R.mipmap.icon_company_logo_empty, new BitmapTransformation[]{new RoundedCornersTransformation(
                            DisplayUtils.dp2px(context,
                                    3), 0)});
        } else {

            ImageLoader2.loadImageWithTransformation(GlobalConfiguration.mAppContext,
                    companyInfo.getLogoView(),
                    ivCompanyLogo, R.mipmap.icon_company_logo_empty, new BitmapTransformation[]{new RoundedCornersTransformation(
                            DisplayUtils.dp2px(context,
                                    3), 0)});
        }

        // 邮政编码
        companyinfo_postcode.setText(!TextUtils.isEmpty(companyInfo.getZipCode()) ? companyInfo.getZipCode() : "暂无");
    }

    /**
     * Copies thirteen profile fields from source to target. Fields not listed here, such as the
     * logo values, second industry id and social business id, keep their current value in target.
     */
    private void copyCompanyFields(CompanyInfo source, CompanyInfo target) {
        target.setFullname(source.getFullname());
        target.setCompanyNo(source.getCompanyNo());
        target.setCompanyScaleId(source.getCompanyScaleId());
        target.setIndustryId(source.getIndustryId());
        target.setContacts(source.getContacts());
        target.setProvinceId(source.getProvinceId());
        target.setProvinceName(source.getProvinceName());
        target.setCityId(source.getCityId());
        target.setCityName(source.getCityName());
        target.setTownId(source.getTownId());
        target.setTownName(source.getTownName());
        target.setAddress(source.getAddress());
        target.setZipCode(source.getZipCode());
    }

    /**
     * Returns "" for null or empty input, so setText and String.format never show the word null.
     */
    private String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 从本地缓存读取配置列表，没有缓存时返回传入的列表
     */
    private List<EnterpriseConfigInfoBean.InfoBean> getCompanyInfoBeans(String key,
            List<EnterpriseConfigInfoBean.InfoBean> defaultList) {
        EnterpriseConfigInfoBean bean = KeyValueStore.store.decodeParcelable(key, EnterpriseConfigInfoBean.class);
        return bean != null ? bean.getList() : defaultList;
    }

    /**
     * Shows the resolved industry label, or clears the field when the id is missing or matches no
     * industry.
     */
    private void refreshIndustryText() {
        String industryText = getIndustryLabel();
        if (!TextUtils.isEmpty(industryText)) {
            companyinfo_industry_select.setText(industryText);
            return;
        }
        companyinfo_industry_select.setText("");
    }

    /**
     * Shows the matched scale's name, or clears the field when no scale matches.
     */
    private void refreshScaleText() {
        EnterpriseConfigInfoBean.InfoBean scale = findCompanyScale();
        if (scale != null) {
            companyinfo_scale_select.setText(scale.getName());
            return;
        }
        companyinfo_scale_select.setText("");
    }

    /**
     * Returns null when the stored scale id is empty or not all digits, which keeps
     * Integer.parseInt below from receiving non-numeric text.
     */
    private EnterpriseConfigInfoBean.InfoBean findCompanyScale() {
        if (TextUtils.isEmpty(companyInfo.getCompanyScaleId()) || !TextUtils.isDigitsOnly(companyInfo.getCompanyScaleId())) {
            return null;
        }
        int scaleId = Integer.parseInt(companyInfo.getCompanyScaleId());
        for (EnterpriseConfigInfoBean.InfoBean item : scales) {
            if (scaleId == item.getId()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds "parent child" from the industry and second industry ids. Example: industry id "3"
     * with second id "12" matching a child gives the parent name, a space and the child name. An
     * empty or non-digit second id, or one matching no child, gives the parent name alone.
     */
    private String getIndustryLabel() {
        if (TextUtils.isEmpty(companyInfo.getIndustryId()) || !TextUtils.isDigitsOnly(companyInfo.getIndustryId())) {
            return "";
        }
        int industryId = Integer.parseInt(companyInfo.getIndustryId());
        for (EnterpriseConfigInfoBean.InfoBean item : industries) {
            if (industryId == item.getId()) {
                if (TextUtils.isEmpty(companyInfo.getSecondIndustryId()) || !TextUtils.isDigitsOnly(companyInfo.getSecondIndustryId())) {
                    return item.getName();
                }
                int secondIndustryId = Integer.parseInt(companyInfo.getSecondIndustryId());
                for (EnterpriseConfigInfoBean.InfoBean childItem : item.getChildren()) {
                    if (secondIndustryId == childItem.getId()) {
                        return item.getName() + " " + childItem.getName();
                    }
                }
                return item.getName();
            }
        }
        // An unknown or malformed industry id yields an empty label.
        return "";
    }

    /**
     * Builds the province and city picker once and reuses it afterwards;
     * CompanySelectHelper.findCurrentCity runs before every show, including for a reused picker.
     */
    private void showCityDialog() {

        if (cityPicker == null) {
            cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
                SelectAreaPC selectAreaPC = new SelectAreaPC();
                // options1 indexes provinces and options2 the matching inner city list; ids pass
                // through String.valueOf before being copied into companyInfo.
                selectAreaPC.setProvinceId(String.valueOf(provinces.get(options1).getId()));
                selectAreaPC.setProvinceName(provinces.get(options1).getName());
                selectAreaPC.setCityId(String.valueOf(cities.get(options1).get(options2).getId()));
                selectAreaPC.setCityName(cities.get(options1).get(options2).getName());
                companyInfo.setProvinceId(selectAreaPC.getProvinceId());
                companyInfo.setProvinceName(selectAreaPC.getProvinceName());
                companyInfo.setCityId(selectAreaPC.getCityId());
                companyInfo.setCityName(selectAreaPC.getCityName());
                companyInfo.setTownId(selectAreaPC.getDistrictId());
                companyInfo.setTownName(selectAreaPC.getDistrictName());
                // The selection is saved at once; if the save fails, restoreCompanyInfo puts the
                // previous province, city and town fields back.
                saveCompanyInfo(false);
            })
                    .setTitleText("所在地区")
                    .setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
                    .setSubmitText(getString(R.string.sdk_ok))
                    .setCancelText(getString(R.string.sdk_cancel))
                    .setContentTextSize(20)
                    .build();
            // Only provinces and cities are passed in, so the picker shows two wheels and options3
            // is not read.
            cityPicker.setPicker(provinces, cities);
        }

        CompanySelectHelper.findCurrentCity(cityPicker, provinces, cities);
        cityPicker.show();
    }

    /**
     * 加载城市
     */
    private void loadAreaData() {
        // Area data is requested only while provinces is null. After a success, later taps open
        // the picker directly; a failure leaves provinces null, so the next tap retries.
        if (provinces == null) {
            if (isAreaLoading) {
                return;
            }
            isAreaLoading = true;
            showLoading();
            AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {
                @Override
                public void getAreaData(List<SelectAreaProvince> selectAreaProvinces) {
                    provinces = selectAreaProvinces;
                    cities = new ArrayList<>();
                    for (SelectAreaProvince selectAreaProvince : selectAreaProvinces) {
                        List<SelectAreaCity> citysTmp = new ArrayList<>();
                        for (SelectAreaCity item : selectAreaProvince.getList()) {
                            // Cities flagged by isCharteredCities are replaced by an empty
                            // SelectAreaCity instead of being dropped. Each inner list therefore
                            // keeps its province's length, and picker positions line up with the
                            // source list.
                            if (!CompanySelectHelper.isCharteredCities(item)) {
                                citysTmp.add(item);
                            } else {
                                citysTmp.add(new SelectAreaCity());
                            }
                        }
                        cities.add(citysTmp);
                    }
                    dismissLoading();
                    isAreaLoading = false;
                    // The loading flag is cleared on both the success and failure paths; on
                    // success it is cleared before the picker opens.
                    showCityDialog();
                }

                @Override
                public void getDataFailure(String error) {
                    dismissLoading();
                    isAreaLoading = false;
                    showToast(error);
                }
            });
        } else {
            showCityDialog();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_name) {
            // The company search opens only for accredit status 0 or 1, with the currently shown
            // name as the search text; any other status ignores the tap.
            if (companyInfo.getAccreditStatus() == 0 || companyInfo.getAccreditStatus() == 1) {
                SearchCompanyActivity.startThis(context, companyinfo_name_name.getText().toString());
            }
        } else if (viewId == R.id.companyinfo_combo) {
            AppUtils.isFreeVersion();
        } else if (viewId == R.id.iv_right_name) {
            // For an authenticated company, status 2 selects the in-progress wording and any other
            // status the completed wording; both dialogs offer a dial action for customer service.
            if (companyInfo.isAuthentication()) {
                String contentText = companyInfo.getAccreditStatus() == 2 ?
                        "你的企业正在进行认证，暂不支持修改名称，如需修改请联系客服。" :
                        "你的企业已完成认证，暂不支持修改名称，如需修改请联系客服。";
                Dialog dialog = new AlertDialog.Builder(context)
                        .setMessage(contentText)
                        .setPositiveButton("知道了", null)
                        .setNegativeButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 拨打客服电话，配置为空时拨打默认电话
                                String phone = CacheManager.getInstance().getEhrConfig().getCustomerServiceHotline();
                                // An empty configured hotline falls back to the fixed number.
                                // ACTION_DIAL fills in the dialer and leaves placing the call to
                                // the user.
                                if (TextUtils.isEmpty(phone)) {
                                    phone = "400-000-0000";
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
                                context.startActivity(intent);
                            }
                        })
                        .create();
                // The dialog is shown only while the activity is not finishing, because showing a
                // window for a finishing activity can throw.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        } else if (viewId == R.id.ll_industry) {
            //行业类型
            if (industries != null && industries.size() > 0) {
                // Child lists are collected in the same order as industries, so
                // options2Items.get(i) holds the children of industries.get(i).
                List<List<EnterpriseConfigInfoBean.InfoBean>> options2Items = new ArrayList<>();
                for (EnterpriseConfigInfoBean.InfoBean product : industries) {
                    options2Items.add(product.getChildren());
                }

                OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, view) -> {

                    Pair<Integer, String> pair;
                    List<EnterpriseConfigInfoBean.InfoBean> left = industries.get(options1).getChildren();
                    // When the chosen industry has no child at options2, the pair becomes (0, ""),
                    // so the label ends with a space and the second industry id is saved as "0".
                    if (left != null && left.size() > options2) {
                        pair = new Pair<>(left.get(options2).getId(), left.get(options2).getName());
                    } else {
                        pair = new Pair<>(0, "");
                    }
                    companyinfo_industry_select.setText(industries.get(options1).getName() + " " + pair.second);
                    companyInfo.setIndustryId(industries.get(options1).getId() + "");
                    companyInfo.setSecondIndustryId(pair.first + "");
                    saveCompanyInfo(false);

                })
                        .setTitleText("请选择行业类型")
                        .setContentTextSize(20)
                        .setBgColor(Color.WHITE)
                        .setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
                        .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
                        .isRestoreItem(true)
                        .build();

                pvOptions.setPicker(industries, options2Items);
                // A fresh picker is built on each tap, and CompanySelectHelper.findCurrentInDustry
                // is applied to it before it is shown.
                CompanySelectHelper.findCurrentInDustry(pvOptions, industries);
                pvOptions.show();
            }
        } else if (viewId == R.id.ll_scale) {
            //规模
            showSelectDialog(scales, "规模", R.id.ll_scale);
        } else if (viewId == R.id.ll_linkman) {
            //企业 - 联系人
            InputDialogFragment.newInstance(402, "请输入联系人", companyInfo.getContacts(), R.id.ll_linkman).show(getSupportFragmentManager(), "");
        } else if (viewId == R.id.ll_addresses_province) {
            // A region edit first makes sure area data is loaded, then opens the picker.
            loadAreaData();
        } else if (viewId == R.id.ll_addresses_detail) {//企业 - 详细地址
            // The last argument is the row's layout id, the same id onEvent compares with the
            // input result's position to route the text to contact, address or postcode.
            InputDialogFragment.newInstance(404, "请输入详细地址", companyInfo.getAddress(), R.id.ll_addresses_detail).show(getSupportFragmentManager(), "");
        } else if (viewId == R.id.ll_postcode) {//企业 - 邮编
            InputDialogFragment.newInstance(405, "请输入邮编", companyInfo.getZipCode(), R.id.ll_postcode).show(getSupportFragmentManager(), "");
        } else if (viewId == R.id.ll_avatar) {
            //头像更新
            ManagerInit.getInstance().getUserInfo(new ManagerInit.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    // Fresh user info is fetched before deciding. Only an owner, or a user of
                    // company type 0, may change the logo, and only at accredit status 3; every
                    // other case shows a toast instead.
                    if (AppUtils.getCompanyInfo().isOwner() || userInfo.getCompanyUserType() == 0) {
                        if (AppUtils.getCompanyInfo().getAccreditStatus() == 3) {
                            CropActivity.startThis(context, AppUtils.getCompanyInfo().getLogoView(), "", 1);
                        } else {
                            showToast("您的企业还未完成认证，不支持更换企业logo。请先到示例HR系统PC端完成认证");
                        }
                    } else {
                        showToast("您不是企业管理员，不支持更换企业logo");
                    }
                }
            });
        } else if (viewId == R.id.tv_companyinfo_combo) {
            EventTracker.Companion.track(this, "Event_00126");

            // Free editions open the upgrade URL in the in-app browser; paid editions show an
            // expiry notice built from the remaining days.
            if (AppUtils.isFreeVersion()) {
                String url = AppUtils.getUpgradeUrl();
                BrowserActivity.start(context, url);
            } else {
                int day = AppUtils.getCompanyInfo().getOffectDay();
                // A negative day count shows nothing.
                if (day < 0){
                    return;
                }


                String message;
                // The day count picks the wording: 0 means expiry tonight, 1 to 6 the under-7-days
                // text, 7 to 14 the under-15-days text, and 15 or more the plain date. For
                // example, 10 remaining days falls in the day < 15 branch.
                if (0 == day) {
                    message = "您的" + AppUtils.getEditionName() + "授权将于今天晚上24点到期，系统将自动切换为个人版，您可以正常继续使用。";
                } else if (day < 7) {
                    message = "您的" + AppUtils.getEditionName() + "授权将于" + AppUtils.getCompanyInfo().getVipEndDate()
                            + "到期，当前剩余使用时间已不足7天，如需续费请联系您的服务顾问或拨打客服电话。";
                } else if (day < 15) {
                    message = "您的" + AppUtils.getEditionName() + "授权将于" + AppUtils.getCompanyInfo().getVipEndDate() +
                            "到期，当前剩余使用时间已不足15天，如需续费请联系您的服务顾问或拨打客服电话。";
                } else {
                    message = "您的" + AppUtils.getEditionName() + "授权将于" + AppUtils.getCompanyInfo().getVipEndDate() + "到期，如需续费请联系您的服务顾问或拨打客服电话。";
                }

                if (TextUtils.isEmpty(message)) {
                    return;
                }
                Dialog dialog = new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton("知道了", null)
                        .setNegativeButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 拨打客服电话，配置为空时拨打默认电话
                                String phone = CacheManager.getInstance().getEhrConfig().getCustomerServiceHotline();
                                if (TextUtils.isEmpty(phone)) {
                                    phone = "400-000-0000";
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
                                context.startActivity(intent);
                            }
                        })
                        .create();
                // Same finishing guard as the name dialog, checked here through context.
                if (!context.isFinishing()) {
                    dialog.show();
                }
            }
        }
    }


    /**
     * Shows a centered menu of the given items that touching outside does not dismiss; resId tells
     * onMenuItemSelected which field the choice belongs to.
     */
    private void showSelectDialog(List<EnterpriseConfigInfoBean.InfoBean> infoBeans, String title, int resId) {
        // A null list, as for scales before its config fetch completes, makes the tap do nothing.
        if (infoBeans == null) {
            return;
        }
        MenuDialog.Builder builder = (MenuDialog.Builder) new MenuDialog.Builder<>(CompanyInfoActivity.this)
                .setGravity(Gravity.CENTER)
                .setTitle(title)
                .setList(infoBeans)
                .setCanceledOnTouchOutside(false);
        builder.setListener((dialog, position, bean) ->
                onMenuItemSelected(resId, dialog, position, (EnterpriseConfigInfoBean.InfoBean) bean)).show();

    }

    /**
     * Stores the chosen id as text in the field selected by tag, then saves. Any other tag still
     * triggers a save, with unchanged data.
     */
    public void onMenuItemSelected(int tag, BaseDialog baseDialog, int menuPosition, EnterpriseConfigInfoBean.InfoBean selectValue) {
        if (tag == R.id.ll_industry) {
            companyInfo.setIndustryId(selectValue.getId() + "");
        } else if (tag == R.id.ll_scale) {
            companyInfo.setCompanyScaleId(selectValue.getId() + "");
        }
        saveCompanyInfo(false);
    }

    /**
     * 更新企业信息
     *
     * @param updateBusinessName 是否更新职能社会名称，如果成功则发送刷新事件
     */
    private void saveCompanyInfo(final boolean updateBusinessName) {
        // The edition label is redrawn before the request is sent, whatever the outcome.
        refreshEdition();
        // 请求接口
        IApiCallBack callBack = new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                showToast("更新成功");
                // On success the edited object becomes the app-wide company info and is persisted
                // under the key company_info, so later reads through AppUtils.getCompanyInfo
                // return the new values.
                AppUtils.setCompanyInfo(companyInfo);
                KeyValueStore.store.encode("company_info", companyInfo);
                // A name update also writes the business item's content into the name field and
                // posts UPDATE_COMPANY_NAME for other screens.
                if (updateBusinessName) {
                    companyinfo_name_name.setText(businessItem.getContent());
                    AppUtils.setCompanyInfo(companyInfo);
                    // 发送刷新事件
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_COMPANY_NAME));
                }

                if (TextUtils.isEmpty(companyInfo.getLogoView())){

                    ImageLoader2.loadImageWithTransformation(GlobalConfiguration.mAppContext,
                            R.mipmap.icon_company_logo_empty,
                            ivCompanyLogo, R.mipmap.icon_company_logo_empty, new BitmapTransformation[]{new RoundedCornersTransformation(
                                    DisplayUtils.dp2px(context,
                                            3), 0)});

                }else{

                    ImageLoader2.loadImageWithTransformation(GlobalConfiguration.mAppContext,
                            companyInfo.getLogoView(),
                            ivCompanyLogo, R.mipmap.icon_company_logo_empty, new BitmapTransformation[]{new RoundedCornersTransformation(
                                    DisplayUtils.dp2px(context,
                                            3), 0)});
                }


                // refreshViews redraws every field and, through copyCompanyFields, makes the saved
                // state the new backup.
                refreshViews();
            }

            @Override
            public void onFailure(String message) {
                // The backup is copied back into companyInfo. refreshViews is not called here, so
                // text already set directly on a view before the save, like the industry label,
                // stays until the next redraw.
                restoreCompanyInfo();
                dismissLoading();
                showToast(message);
            }
        };
        showLoading();
        ApiRetrofitImp.getInstance().updateCompanyInfo(companyInfo, callBack);
    }

    /**
     * Reverses copyCompanyFields, so only the thirteen backed-up fields return to their last
     * displayed values.
     */
    private void restoreCompanyInfo() {
        copyCompanyFields(mCompanyInfo, companyInfo);
    }

}
