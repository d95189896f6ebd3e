/*
 * Builds and refreshes a home screen fragment whose scrollable container is filled at runtime with
 * a function grid, a notice strip, an announcement banner, server-defined cards and a footer.
 * loadHomeData zips five requests: the function grid, the card list, banner announcements,
 * statistics and notice announcements. Their callbacks write fields such as homeFunctions,
 * homeCards, notices and bannerNotices, while the zipped string carries only error texts;
 * dealWithHomeData then reads those fields and rebuilds the container through rebuildHomeCards.
 * The function, card and statistics requests fall back to cached copies on failure. EventBus
 * events, pull-to-refresh and the title bar's message and scan icons feed back into this pipeline
 * or open other screens.
 */
package com.dravivex.ehr.ui.home.v3;

import app.helper.CommonUtil;
import app.helper.EmpEnumSelect;
import app.helper.EventBusUtils;
import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.RedDotUtil;

import component.AppComponentHolder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.eltafen.common.architecture.integration.AppManager;
import com.eltafen.ehrcommon.service.hr.IHrRouteService;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.PrivacyPolicyDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.eltafen.ehrcommon.view.utils.ShapeSelector;
import com.eltafen.ehrcommon.widget.recyclerview.PagerGridLayoutManager;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.HomeWrapCard;
import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.common.sdk.entity.RedDot;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResponse;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.Announcement;
import com.dravivex.ehr.entity.BannerDetail;
import com.dravivex.ehr.entity.BindState;
import com.dravivex.ehr.entity.HomeFunction;
import com.dravivex.ehr.entity.PermissionLocal;
import com.dravivex.ehr.entity.PermissionsUnit;
import com.dravivex.ehr.entity.PrivacyPolicyBean;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.home.PartFunctionView;
import com.dravivex.ehr.ui.home.message.MessageCenterActivity;
import com.dravivex.ehr.ui.more.bind.BindPhoneActivity;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import autodispose2.AutoDispose;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function5;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import storage.KeyValueStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import s8.AnnouncementBannerHolder;

import permissions.dispatcher.PermissionRequest;

import app.util3.JsonUtils;
import app.util3.ManagerInit;
import app.util3.AppUtils;
import app.util3.RxHelpers;
import app.util3.SelectHolder;
import app.util3.UrlRouter;

import app.util4.EhrUtils;
import app.util4.HrUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import ehr.qrscan.HomeCardManager;
import ehr.qrscan.QrCodeController;

import statistics.chart.ChartDataBuilder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * The annotation makes the permissions library generate HomeFragment3PermissionsDispatcher, which
 * this class calls for camera checks and result forwarding. The methods annotated with
 * NeedsPermission, OnShowRationale and OnNeverAskAgain are invoked by that generated class, so
 * they must not be private.
 */
@RuntimePermissions
public class HomeFragment3 extends BaseFragment implements PagerGridLayoutManager.PageListener {
    public SmartRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * Cards as returned by the server or restored from cache. dealWithHomeData strips a leading
     * "banner" entry before rendering, and rebuildHomeCards skips any entry marked hidden.
     * initView sets it to an empty list so it is non-null before the first load.
     */
    public List<HomeWrapCard> homeCards;
    public List<HomeWrapCard> bannerCards;
    public List<HomeFunction> homeFunctions;
    public List<BindState> bindStates;
    /**
     * Notice strip items. The zip step replaces this only when the response list is non-null, and
     * buildFunctionSection may replace it with a filtered copy that drops titles the user closed.
     */
    public List<Announcement> notices;
    /**
     * Full banner announcement list. The pager's click listener reads from this list by page
     * position, while the pager itself is given a copy filtered to entries that have a picture.
     */
    public List<Announcement> bannerNotices;
    /**
     * Retrofit service used for announcements, permissions and click statistics. initView calls
     * loadHomeData before its own assignment, so this must already have been set by initData when
     * the first load runs.
     */
    public CallGeneral generalApi;
    /**
     * Ad strip that refreshAdBanners creates lazily. It is nulled when the strip is removed, or
     * when rebuildHomeCards clears the container, so that the next non-empty ad list builds a
     * fresh view.
     */
    public PartADViewV3 partAdView;
    /**
     * Created once by refreshNoticeBanner and then reused with new data. onResume and onPause
     * start and stop its auto-play loop.
     */
    public BannerViewPager<Announcement, AnnouncementBannerHolder> bannerPager;

    public JsonElement cardAdapter;

    /**
     * Dot on the message icon. It is shown while the "my_message" or "announcement" red dot key is
     * set.
     */
    public View redDotView;
    /**
     * Created in initData. startScannerWithPermission requires it to exist before the camera flow
     * can start.
     */
    public QrCodeController scanner;
    public TitleBar titleBar;
    public ImageView rightOneIcon;
    public ImageView rightTwoIcon;
    public View homeLine;
    public PartFunctionView partFunctionView;


    /**
     * EventBus delivers these events on the main thread, so the handler can change views directly.
     * Apart from the ad card case, which returns early, each code is checked independently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        Log.d("CompanyChange", "HomeFragment:mRefreshEvent:" + event.getCode());
        // Closing an ad card only rebuilds the announcement banner. The early return skips every
        // other code check.
        if (event.getCode() == RefreshEvent.REFRESH_CLOSE_AD_CARD_SUCCESS) {
            refreshNoticeBanner();
            return;
        }
        // A company switch reloads all home data silently and enqueues the contract record service
        // again for the new company.
        if (event.getCode() == RefreshEvent.CHANGE_COMPANY) {
            loadHomeData(false);
            openContractRecordService();
        }
        if (event.getCode() == RefreshEvent.HOME_MESSAGE_EVENT) {
            startActivity(MessageCenterActivity.class);
            redDotView.setVisibility(View.VISIBLE);
        }
        // The dot is hidden only when neither red dot key is still set. Reading one kind of item
        // while the other kind is still unread leaves the dot visible.
        if (event.getCode() == RefreshEvent.READ_ACTIVITY_REDDOT && !RedDotUtil.hasRedDot("announcement") && !RedDotUtil.hasRedDot("my_message")) {
            redDotView.setVisibility(View.INVISIBLE);
        }
        if (event.getCode() == RefreshEvent.CHANGECOMPANY_REFRESH_REDDOT) {
            initMessageEntry();
        }

        // Each of these codes triggers a reload with isFirst false, so no loading dialog appears.
        // The pull-to-refresh animation is finished in dealWithHomeData or in the error handler.
        if (event.getCode() == RefreshEvent.REFRESH_WORK_NOTIFY_CONFIG || event.getCode() == RefreshEvent.DO_ENTRY_EMPLOYEE
                || event.getCode() == 20 || event.getCode() == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS
                || event.getCode() == 66 || event.getCode() == RefreshEvent.ADD_EMPLOYEE_COMPLETE || event.getCode() == RefreshEvent.REFRESH_ARCHIVES
                || event.getCode() == RefreshEvent.EMPLOYEE_DELETE_REFRESH || event.getCode() == RefreshEvent.REFRESH_PERMISSION_CHANGE
                || event.getCode() == RefreshEvent.REFRESH_CONTRACT_STATE_CHANGE_COMPLETE || event.getCode() == RefreshEvent.REFRESH_CONTRACT_SIGN_SUCCESS
                || event.getCode() == RefreshEvent.REFRESH_CANDIDATE_OPERATION_SUCCESS || event.getCode() == 106
                || event.getCode() == RefreshEvent.REFRESH_REJECT_MAIN_PERMISSION || event.getCode() == RefreshEvent.REFRESH_CHANGE_HOME_CARD_SUCCESS) {
            loadHomeData(false);
        }
        if (event.getCode() == RefreshEvent.REFRESH_CLEAR_HOME_TIPS_DATA) {
            bindStates = new ArrayList<>();
        }
    }

    /**
     * Compares the class name of the app manager's top activity with MainActivity.
     * dealWithHomeData uses this to decide whether to dismiss the loading dialog.
     */
    private boolean isMainActivityTop() {
        return AppManager.Companion.getAppManager().getTopActivity().getClass().getName().equals(MainActivity.class.getName());
    }

    /**
     * Reports to the server that the user accepted the privacy policy. It uses the application
     * context from GlobalConfiguration, ignores the response, and lets AutoDispose cancel the
     * request when this fragment's lifecycle ends.
     */
    private void updatePrivacyPolicyStatus() {
        AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager().obtainRetrofitService(CallGeneral.class).updatePrivacyPolicyStatus().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });
    }

    /**
     * Page callbacks from PagerGridLayoutManager need no action in this fragment.
     */
    @Override
    public void onPageSelect(int position) {
    }

    @Override
    public void onPageSizeChanged(int size) {
    }

    /**
     * Turns each banner card that has an item into a BannerDetail and keeps it unless its id is
     * stored as closed or the card is hidden. For example, with three cards where one id was
     * closed and one card is hidden, exactly one ad is shown. If bannerCards is null or empty,
     * nothing is touched and any existing strip stays.
     */
    private void refreshAdBanners() {
        if (ListUtils.listOk(bannerCards)) {
            List<BannerDetail> ads = new ArrayList<>();
            for (HomeWrapCard card : bannerCards) {
                HomeWrapCardItem item = card.getObj();
                if (item != null) {
                    BannerDetail detail = new BannerDetail();
                    detail.setBannerId(item.getBannerId());
                    detail.setBigImg(item.getBigImg());
                    detail.setImg(item.getImg());
                    detail.setLink(item.getLink());
                    detail.setVideo(item.isVideo());
                    detail.setVideoUrl(item.getVideoUrl());
                    if (!EhrUtils.existSaveCloseAdId(detail.getBannerId()) && !card.isIs_hide()) {
                        ads.add(detail);
                    }
                }
            }
            // With ads left, the strip is added at the end of the container the first time and
            // only updated with new data afterwards.
            if (ListUtils.listOk(ads)) {
                if (partAdView == null) {
                    partAdView = new PartADViewV3(mActivity);
                    partAdView.setData(ads);
                    contentLayout.addView(partAdView);
                } else {
                    partAdView.setData(ads);
                }
            } else {
                // With no ads left, the strip is detached and destroyed. partAdView is nulled so a
                // later non-empty list creates a new one.
                if (partAdView != null) {
                    contentLayout.removeView(partAdView);
                    partAdView.onDestroy();
                    partAdView = null;
                }
            }
        }
    }

    /**
     * Builds or refreshes the announcement pager from bannerNotices and appends it to the
     * container. An empty or null list only removes the pager from the layout.
     */
    private void refreshNoticeBanner() {
        // 拼接头部数据
        if (bannerNotices == null || bannerNotices.size() == 0) {
            contentLayout.removeView(bannerPager);
            return;
        }
        // Only announcements with a picture go to the pager. Text-only banner entries are dropped
        // here.
        List<Announcement> datas = new ArrayList<>();
        for (Announcement notice : bannerNotices) {
            if (notice.getPicture() != null) {
                datas.add(notice);
            }
        }
        // First call only: a full-width pager 120dp high that auto-plays and loops, moving every
        // 6000 ms with a 1000 ms scroll animation. Later calls reuse this pager and only pass it
        // new data.
        if (bannerPager == null) {
            bannerPager = new BannerViewPager<>(requireActivity());
            ViewGroup.LayoutParams rvlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2Px(mActivity, 120));
            bannerPager.setLayoutParams(rvlp);
            bannerPager.setAutoPlay(true).setCanLoop(true).setPageTransformerStyle(0).setIndicatorGravity(0).setIndicatorColor(ContextCompat.getColor(requireActivity(), R.color.main_line_dialog_150), ContextCompat.getColor(requireActivity(), R.color.toolbar_end_color)).setInterval(6000).setScrollDuration(1000).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                @Override
                public void onPageClick(int position) {
                    // Type "0" has no click action and returns before the click is reported. Type
                    // "1" opens the stored url. Type "2" opens an H5 announcement page built from
                    // the base url plus the announcement id.
                    if (bannerNotices.get(position).getType().equals("0")) {
                        return;
                    }
                    String url = bannerNotices.get(position).getUrl();
                    if (bannerNotices.get(position).getType().equals("1")) {
                        UrlRouter.goUrl(requireActivity(), url);
                    } else if (bannerNotices.get(position).getType().equals("2")) {
                        UrlRouter.goUrl(requireActivity(), AppUtils.getH5BaseUrlAndAppMajor() + "announcement/" + bannerNotices.get(position).getId());
                    }
                    // Every clickable banner reports its material id. reportAnnouncementClick
                    // skips the request when that id is empty.
                    reportAnnouncementClick(bannerNotices.get(position).getPosition_material_id());

                }
            }).setHolderCreator(AnnouncementBannerHolder::new).create(datas);

        } else {
            bannerPager.create(datas);
        }
        // The pager is appended after whatever buildFunctionSection has already added, so it sits
        // below the function grid and the notice strip.
        contentLayout.addView(bannerPager);
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_home3;
    }

    /**
     * Binds the container views, wires scrolling and pull-to-refresh, sets up the title bar, then
     * starts the first data load, the contract service and the privacy policy check.
     */
    @Override
    public void initView(View view) {
        refreshLayout = $T(R.id.refreshLayout);
        scrollView = $T(R.id.sv_container);
        contentLayout = $T(R.id.ll_container);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The divider under the title bar shows only while the content is scrolled away
                // from the top.
                if (v.getScrollY() == 0) {
                    homeLine.setVisibility(View.GONE);
                } else {
                    homeLine.setVisibility(View.VISIBLE);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHomeData(false);
            }
        });
        homeCards = new ArrayList<>();
        initTitleBar(view);
        // Passing true allows the loading dialog to appear on this first load only.
        loadHomeData(true);
        openContractRecordService();
        checkPrivacyPolicy();
        generalApi = AppComponentHolder.obtainAppComponentFromContext(requireActivity()).repositoryManager().obtainRetrofitService(CallGeneral.class);
    }

    private void openContractRecordService() {
        // The route path is resolved at runtime. The null check covers the case where no service
        // is found for it, in which case nothing is enqueued.
        IHrRouteService service = (IHrRouteService) ARouter.getInstance().build("/hr/ContractOpendRecordService").navigation();
        if (service != null) {
            service.enqueueWork(requireContext(), new Intent());
        }
    }

    private void loadCredentialTypes() {
        // Requests the credentials_type enumeration after each home data load. Both callbacks
        // ignore the outcome.
        EmpEnumSelect.getInstance().getEmpEnumInfo("credentials_type", new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List list, Object type) {


            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 隐私协议
     */
    private void checkPrivacyPolicy() {
        // The dialog appears only when the server reports the policy as not accepted. A failed
        // request shows nothing, so the check runs again on the next initView.
        ApiEHR.getInstance().getPrivacyPolicy(new IApiCallBack<ApiResultSingle<PrivacyPolicyBean>>() {
            @Override
            public void onSuccess(ApiResultSingle<PrivacyPolicyBean> data) {
                if (!data.getData().getPrivacy_policy_status()) {
                    PrivacyPolicyDialog.Builder builder = PrivacyPolicyDialog.Companion.build(HomeFragment3.this.requireActivity(), 1, binding -> null);
                    // Completing the dialog dismisses it and then reports acceptance. If the
                    // report fails, the server status stays false and the dialog returns on a
                    // later check.
                    builder.setOnCompleteClickListener(new Function1<BaseDialog, Unit>() {
                        @Override
                        public Unit invoke(BaseDialog baseDialog) {
                            builder.dismiss();
                            updatePrivacyPolicyStatus();
                            return null;
                        }
                    });
                    builder.setOnItemClickListener(new Function1<BaseDialog, Unit>() {
                        @Override
                        public Unit invoke(BaseDialog baseDialog) {
                            ARouter.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", "https://h5.example/browser/static-new-wifi-help.html?code=A0000N").navigation();
                            return null;
                        }
                    });
                    // Rejecting the policy exits the whole application through the app manager.
                    builder.setOnRejectClickListener(new Function1<BaseDialog, Unit>() {
                        @Override
                        public Unit invoke(BaseDialog baseDialog) {
                            AppManager.Companion.getAppManager().appExit();
                            return null;
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }


    /**
     * Shows the message icon and sets the dot from the stored red dot keys. It runs after red dots
     * are fetched in initTitleBar and on CHANGECOMPANY_REFRESH_REDDOT events.
     */
    private void initMessageEntry() {
        //消息中心
        rightOneIcon.setVisibility(View.VISIBLE);
        rightOneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot is cleared on click only when no red dot key is still set. The
                // MENU_REFRESH_REDDOT event lets other subscribers update their own dots as well.
                if (redDotView.getVisibility() == View.VISIBLE && !RedDotUtil.hasRedDot("announcement") && !RedDotUtil.hasRedDot("my_message")) {
                    redDotView.setVisibility(View.INVISIBLE);
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.MENU_REFRESH_REDDOT));
                }
                startActivity(MessageCenterActivity.class);
            }
        });
        boolean showRedDot = RedDotUtil.hasRedDot("my_message") || RedDotUtil.hasRedDot("announcement");
        redDotView.setVisibility(showRedDot ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Releases the ad strip's resources when the view hierarchy is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (partAdView != null) {
            partAdView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopLoop();
        }
    }

    /**
     * Forwards the result to the generated dispatcher. The dispatcher then calls
     * startScannerWithPermission, or the never-ask-again handler, depending on the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragment3PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPager != null) {
            bannerPager.startLoop();
        }
    }

    /**
     * The null check covers calls that arrive before initView has bound the scroll view.
     */
    public void setSelectTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }


    @Override
    public void updateView() {
        // The bind phone prompt appears only once per user. The config key is the user's pid
        // followed by "BindPhone", so pid 42 uses "42BindPhone". The prompt is shown only when
        // that key is empty and the user has no mobile number, and saving "show" under the key
        // afterwards prevents it from appearing again.
        ManagerInit.getInstance().getUserInfo(new ManagerInit.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo info) {
                // Both flags come from the base fragment. The dialog is skipped when the fragment
                // is not created or not visible to the user.
                if (isActivityCreated && isUserVisible) {
                    if (TextUtils.isEmpty(ConfigUtil.getConfigValue(HrUtils.getUserInfo().getPid() + "BindPhone")) && TextUtils.isEmpty(info.getMobile())) {
                        new MessageDialog.Builder(requireActivity()).setTitle("绑定手机号").setMessage(getString(R.string.bind_phone_dialog_desc)).setPic(R.drawable.bind_phone_dialog).setConfirm("立即绑定").setCancel("下次再说").setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                BindPhoneActivity.startThis(mActivity, 1);
                            }
                        }).show();

                        ConfigUtil.save(HrUtils.getUserInfo().getPid() + "BindPhone", "show");
                    }
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void loadHomeData(boolean isFirst) {
        // The loading dialog shows only on the first load, and only when phone state, read storage
        // and write storage permissions are all already granted.
        if (isFirst && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showLoading();
        }
        // Each wrapped callback emits exactly one string and then completes: an empty string on
        // success or on a cache hit, and the error message otherwise. This keeps a failed request
        // from erroring the zip, and the zip gets one item from this source.
        Observable<String> functionObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ApiEHR.getInstance().getHomeFunction(new IApiCallBack<ApiResultList<HomeFunction>>() {
                    @Override
                    public void onFailure(String msg) {
                        Log.d("XXW", "九宫格: " + msg);
                        // On failure, the cached grid is reused if one exists, and the result is
                        // reported as success with an empty string.
                        if (ConfigUtil.exist(EhrUtils.getHomeFunctionCacheKey())) {
                            homeFunctions = ConfigUtil.getListConfigData(EhrUtils.getHomeFunctionCacheKey(), HomeFunction.class);
                            emitter.onNext("");
                            emitter.onComplete();
                        } else {
                            emitter.onNext(msg);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResultList<HomeFunction> data) {
                        homeFunctions = data.getData();
                        // Only a non-empty list is cached, so an empty reply does not overwrite
                        // the stored copy. homeFunctions still becomes that empty list for this
                        // render.
                        if (ListUtils.listOk(homeFunctions)) {
                            ConfigUtil.save(EhrUtils.getHomeFunctionCacheKey(), homeFunctions);
                        }
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                });
            }
        });
        Observable<String> cardObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ApiEHR.getInstance().getApiDataNoParams("/v1/app_workdesk_v3/card/", new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure, the cards are restored from the cached JSON string. A parse
                        // that yields null becomes an empty list, so dealWithHomeData sees no
                        // cards rather than null.
                        String cache = KeyValueStore.INSTANCE.decodeString(AppUtils.getMMKVKey("homeCards"));
                        Log.d("XXW", "工作台卡片: " + msg);
                        if (!TextUtils.isEmpty(cache)) {
                            List<HomeWrapCard> cached = JsonUtils.parseArray(cache, HomeWrapCard.class);
                            homeCards = cached == null ? new ArrayList<>() : cached;
                            emitter.onNext("");
                            emitter.onComplete();
                        } else {
                            emitter.onNext(msg);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResultElement element) {
                        // Fresh cards are handed to HomeCardManager and cached as JSON only when
                        // non-empty.
                        homeCards = element.getDataArrayList2(HomeWrapCard[].class);
                        HomeCardManager.getInstance().setHomeCardsV3(homeCards);
                        if (ListUtils.listOk(homeCards)) {
                            KeyValueStore.INSTANCE.encode(AppUtils.getMMKVKey("homeCards"), JsonUtils.toJSONString(homeCards));
                        }
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                });
            }
        });
        // Built but never subscribed, so the banner ads are not requested here
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (isFirst) {
                    ApiRetrofitImp.getInstance().getBannerAd(new IApiCallBack<ApiResultElement>() {
                        @Override
                        public void onFailure(String msg) {
                            emitter.onNext(msg);
                            emitter.onComplete();
                        }

                        @Override
                        public void onSuccess(ApiResultElement element) {
                            bannerCards = element.getDataArrayList2(HomeWrapCard[].class);
                            emitter.onNext("");
                            emitter.onComplete();
                        }
                    });
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });
        Observable<String> statisticsObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ApiEHR.getInstance().getAppStatisticsEmployee("", "", new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String msg) {
                        Log.d("XXW", "图表数据: " + msg);
                        // On failure, the chart data is rebuilt from the cached JSON array if that
                        // key exists. Otherwise the error message is emitted.
                        if (KeyValueStore.INSTANCE.containsKey(EhrUtils.getHomeStatisticsCacheKey())) {
                            JsonArray jsonArray = JsonUtils.toJsonArray(KeyValueStore.INSTANCE.decodeString(EhrUtils.getHomeStatisticsCacheKey()));
                            ChartDataBuilder.getInstance().initValue(jsonArray);
                            emitter.onNext("");
                            emitter.onComplete();
                        } else {
                            emitter.onNext(msg);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResultElement element) {
                        // The response is cached only when the server marks it as a result. The
                        // chart builder is initialised from the data either way.
                        if (element.isResult()) {
                            KeyValueStore.INSTANCE.encode(EhrUtils.getHomeStatisticsCacheKey(), element.getData().getAsJsonArray().toString());
                        }
                        ChartDataBuilder.getInstance().initValue(element.getData().getAsJsonArray());
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                });
            }
        });
        // The notice strip and the banner pager use two calls to the same announcement endpoint
        // with different codes and field lists. Only the banner call asks for picture, which
        // refreshNoticeBanner filters on.
        String[] noticeFields = {"title", "type", "url"};
        Observable<List<Announcement>> noticeObservable = generalApi.fetchHomeAnnouncement("10001", noticeFields).map(BaseResp::getData)
                .subscribeOn(Schedulers.io()).onErrorResumeNext(RxHelpers.rxErrorHelper())
                .observeOn(AndroidSchedulers.mainThread());
        String[] bannerFields = {"title", "type", "picture", "url"};
        Observable.zip(functionObservable, cardObservable,
                generalApi.fetchHomeAnnouncement("10002", bannerFields).map(BaseResp::getData).onErrorResumeNext(RxHelpers.rxErrorHelper())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                statisticsObservable, noticeObservable,
                new Function5<String, String, List<Announcement>, String, List<Announcement>, String>() {
                    @Override
                    public String apply(String functionResult, String cardResult, List<Announcement> banners, String statisticsResult, List<Announcement> noticeList) throws Exception {
                        if (noticeList != null) {
                            notices = noticeList;
                        }
                        if (banners != null) {
                            bannerNotices = banners;
                        }
                        // The joined string puts the function grid error first. For example, if
                        // only the grid request fails with "timeout", the string starts with
                        // "timeout/", and dealWithHomeData shows it as a toast when there are no
                        // cards.
                        return String.format("%s/%s/%s/%s/%s", functionResult, cardResult, banners, statisticsResult, noticeList);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(result -> dealWithHomeData(result), throwable -> {
                    refreshLayout.finishRefresh();
                    if (throwable instanceof ApiException) {
                        Log.d("XXW", "throwable: " + ((ApiException) throwable).getMessage());
                    }
                });
    }

    /**
     * Binds the title bar views and gives both right icons a transparent background that
     * highlights when focused or pressed. It also fetches red dots for the message entry.
     */
    private void initTitleBar(View view) {
        titleBar = view.findViewById(R.id.home_title);
        titleBar.getLeftView().setWidth(0);
        redDotView = view.findViewById(R.id.view_red_dot);
        rightTwoIcon = view.findViewById(R.id.home_iv_right_two);
        rightOneIcon = view.findViewById(R.id.home_iv_right_one);
        homeLine = view.findViewById(R.id.home_line);
        rightOneIcon.setBackground(new ShapeSelector().setDefaultBgColor(0).setFocusedBgColor(0x0c000000).setPressedBgColor(0x0c000000).create());
        rightTwoIcon.setBackground(new ShapeSelector().setDefaultBgColor(0).setFocusedBgColor(0x0c000000).setPressedBgColor(0x0c000000).create());
        rightTwoIcon.setVisibility(View.VISIBLE);
        rightTwoIcon.setOnClickListener(v -> {
            // When the camera permission is already granted, the generated check runs at once.
            // Otherwise an explanation dialog comes first, and its confirm button starts the same
            // check.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                HomeFragment3PermissionsDispatcher.startScannerWithPermissionWithPermissionCheck(HomeFragment3.this);
            } else {
                new MessageDialog.Builder(mActivity).setTitle(R.string.sdk_prompt).setMessage("扫一扫需要拍照权限").setConfirm(R.string.sdk_awarded).setCancel(R.string.sdk_refused).setListener(dialog -> HomeFragment3PermissionsDispatcher.startScannerWithPermissionWithPermissionCheck(HomeFragment3.this)).show();
            }
        });
        // After a successful fetch, non-empty red dot lists are stored before initMessageEntry
        // reads them. On failure, the message icon keeps its layout state until a
        // CHANGECOMPANY_REFRESH_REDDOT event arrives.
        ApiEHR.getInstance().getRedDot(new IApiCallBack<ApiResultList<RedDot>>() {
            @Override
            public void onSuccess(ApiResultList<RedDot> data) {
                if (ListUtils.listOk(data.getData())) {
                    RedDotUtil.saveLatestNetRedDots(data.getData());
                }
                initMessageEntry();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Ends pull-to-refresh and rebuilds the container when cards exist. Otherwise it toasts the
     * function grid error, the first "/" segment of the zipped result, if that segment is
     * non-empty. Then it loads credential types.
     */
    private void dealWithHomeData(String result) {
        Logger.log("s=" + result + "\nhomeCards=" + JsonUtils.toJSONString(homeCards) + "\nhomeFunctions=" + JsonUtils.toJSONString(homeFunctions));
        refreshLayout.finishRefresh();
        if (ListUtils.listOk(homeCards)) {
            // A leading card of type "banner" is removed from the list before rendering. If that
            // card is marked hidden, the banner ad cards are cleared as well.
            boolean isFirst = "banner".equals(homeCards.get(0).getType());
            if (isFirst) {
                if (homeCards.get(0).isIs_hide()) {
                    if (ListUtils.listOk(bannerCards)) {
                        bannerCards.clear();
                    }
                }
                homeCards.remove(0);
            }
            rebuildHomeCards();
        } else if (result.contains("/") && !TextUtils.isEmpty(result.split("/")[0])) {
            showToast(result.split("/")[0]);
        }
        // The loading dialog is dismissed only while MainActivity is the top activity.
        if (isMainActivityTop()) {
            dismissLoading();
        }
        loadCredentialTypes();
    }

    /**
     * Appends a footer whose setting button opens the home card settings screen.
     */
    private void createFooterView() {
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.view_home_footer, contentLayout, false);
        View bindView = footerView.findViewById(R.id.brb_setting);
        bindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeCardSettingActivity.class);
            }
        });

        contentLayout.addView(footerView);
    }

    /**
     * Clears the whole container and rebuilds it in order: function section, notices and banner,
     * visible cards, then the footer. partAdView is nulled because its view was just removed.
     */
    private void rebuildHomeCards() {
        contentLayout.removeAllViews();
        partAdView = null;
        buildFunctionSection();
        boolean added = false;
        List<String> ids = new ArrayList<>();
        for (HomeWrapCard card : homeCards) {
            if (!card.isIs_hide()) {
                HomeWrapCardView view = new HomeWrapCardView(mActivity);
                // setViewParams reports whether the card could render. Only cards that rendered
                // are added to the container.
                added = view.setViewParams(new HomeWrapCardView.CardConfig().setData(card));
                if (added) {
                    contentLayout.addView(view);
                }
                // The type is recorded for every visible card, even one that did not render, so it
                // still counts in the footer check below.
                ids.add(card.getType());
            }
        }
        // The footer is skipped only when exactly one visible card exists and its type is
        // "personnel_to_do". The type list ["personnel_to_do","x"] still gets a footer, and so
        // does an empty list.
        if (!(ids.size() == 1 && ids.contains("personnel_to_do"))) {
            createFooterView();
        }
        // The recruitment permission is refreshed after each rebuild.
        fetchRecruitmentPermission();
    }

    /**
     * Adds the function grid between a 10dp and a 15dp white spacer when functions exist. It then
     * adds the notice strip after a thin divider, and then the announcement banner.
     */
    private void buildFunctionSection() {
        if (ListUtils.listOk(homeFunctions)) {
            PartFunctionView functionView = new PartFunctionView(mActivity);
            functionView.setFunctionData(homeFunctions);
            contentLayout.addView(createSpacer(10));
            contentLayout.addView(functionView);
            contentLayout.addView(createSpacer(15));
        }

        if (notices != null && notices.size() != 0) {
            // Notices whose title is stored under "home_close_delete_notice_ids" are dropped. The
            // comparison is by title, not by id.
            List<String> removes = ConfigUtil.getListConfigData("home_close_delete_notice_ids", String.class);
            if (removes.size() != 0) {
                List<Announcement> temp = new ArrayList<>();
                for (Announcement n : notices) {
                    if (!removes.contains(n.getTitle())) {
                        temp.add(n);
                    }
                }
                notices = temp;
            }
            // When every notice was closed, the method returns before refreshNoticeBanner, so the
            // banner is not added on this rebuild.
            if (notices.size() == 0) {
                return;
            }
            contentLayout.addView(createSpacer(-1));
            PartNoticeView noticeView = new PartNoticeView(mActivity);
            noticeView.setAnncouncement(notices, s -> reportAnnouncementClick(s));
            contentLayout.addView(noticeView);
        }
        refreshNoticeBanner();
    }

    /**
     * A positive value gives a white block that many dp high. Any other value gives a 0.5dp
     * divider in the line colour, so createSpacer(-1) yields the thin divider used above the
     * notice strip.
     */
    private View createSpacer(int value) {
        View spacer = new View(mActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2Px(mActivity, value > 0 ? value : 0.5f));
        if (value > 0) {
            spacer.setBackgroundResource(R.color.white);
        } else {
            spacer.setBackgroundResource(R.color.line);
        }
        spacer.setLayoutParams(lp);
        return spacer;
    }

    @SuppressLint("CheckResult")
    private void fetchRecruitmentPermission() {
        // Removes any stored "recruitment" flag first, so a missing entry leaves no stale value.
        // It then searches main_menu, core_hr and increment_suite in that order; the first unit
        // with the fixed menu label stores its permission flag and stops the search.
        generalApi.fetchSinglePermissions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ApiResponse<PermissionLocal>>() {
                    @Override
                    public void accept(ApiResponse<PermissionLocal> singlePermission) throws Exception {
                        KeyValueStore.INSTANCE.removeKey("recruitment");
                        PermissionLocal permissionLocals = singlePermission.getData();
                        if (permissionLocals != null) {
                            if (permissionLocals.getMain_menu() != null) {
                                for (PermissionsUnit unit : permissionLocals.getMain_menu()) {
                                    if (unit.getMenu_name().equals("招聘")) {
                                        KeyValueStore.INSTANCE.encode("recruitment", unit.isHas_permission());
                                        return;
                                    }
                                }
                            }
                            if (permissionLocals.getCore_hr() != null) {
                                for (PermissionsUnit unit : permissionLocals.getCore_hr()) {
                                    if (unit.getMenu_name().equals("招聘")) {
                                        KeyValueStore.INSTANCE.encode("recruitment", unit.isHas_permission());
                                        return;
                                    }
                                }
                            }
                            if (permissionLocals.getIncrement_suite() != null) {
                                for (PermissionsUnit unit : permissionLocals.getIncrement_suite()) {
                                    if (unit.getMenu_name().equals("招聘")) {
                                        KeyValueStore.INSTANCE.encode("recruitment", unit.isHas_permission());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * The generated dispatcher calls this once camera access is granted. It needs scanner to have
     * been created in initData.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    public void startScannerWithPermission() {
        scanner.startScanner();
    }

    /**
     * Shown when the system asks for an explanation. Confirm continues the pending permission
     * request, and cancel aborts it.
     */
    @OnShowRationale({Manifest.permission.CAMERA})
    public void onCameraShowRationale(final PermissionRequest request) {
        new MessageDialog.Builder(requireActivity()).setTitle(R.string.sdk_prompt).setMessage("扫一扫需要拍照权限")
                .setConfirm(R.string.sdk_awarded).setCancel(R.string.sdk_refused)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        request.proceed();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        request.cancel();
                    }
                }).show();
    }

    /**
     * When the user has chosen not to be asked again, the dialog's confirm button opens the app's
     * system settings page through jumpToAppDetail.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA})
    public void onCameraNeverAskAgain() {
        new MessageDialog.Builder(requireActivity()).setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_permission_never_ask_again)
                .setConfirm(R.string.sdk_permission_go_setting).setCancel(R.string.sdk_refused)
                .setListener(this::jumpToAppDetail).show();
    }

    /**
     * Creates the API service and the QR scanner, loads the company list the scanner relies on,
     * and sets the page title used for tracking.
     */
    @Override
    public void initData() {
        generalApi = AppComponentHolder.obtainAppComponentFromContext(requireActivity()).repositoryManager().obtainRetrofitService(CallGeneral.class);
        scanner = new QrCodeController(mActivity);
        scanner.initCompanyList();
        setTalkingDataTitle("首页");
    }

    /**
     * An empty material id sends nothing. Otherwise the click is posted once, errors pass through
     * the shared error helper, and the result is discarded.
     */
    private void reportAnnouncementClick(String position_material_id) {
        if (position_material_id.isEmpty()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("position_material_id", position_material_id);
        generalApi.postAnnouncementStatistical(map)
                .map(BaseResp::getData).subscribeOn(Schedulers.io())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe();
    }

    /**
     * Listener for the never-ask-again dialog. It opens the app's details page in the system
     * settings with the fixed request code.
     */
    public void jumpToAppDetail(BaseDialog dialog) {
        AppUtils.jumpAppDetail(requireActivity(), 4096);
    }

}
