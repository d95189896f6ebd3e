/*
 * Builds the home screen as a vertical stack of card views inside a pull-to-refresh scroll
 * container. loadData runs five requests in parallel and zips their results. The callbacks fill
 * the shared fields homeCards, homeFunctions, bindStates and bannerCards, or statistics state
 * elsewhere, falling back to saved config copies where one exists. Once all five have reported,
 * the main-thread consumer picks showNormalHome or showManagerHome to rebuild the container from
 * those fields. Event-bus events, the title-bar buttons and the refresh gesture all lead back into
 * loadData or the red-dot state on the title bar.
 */
package com.dravivex.ehr.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiClient2;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.common.CompanyHelper;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.BannerDetail;
import com.dravivex.ehr.entity.BindState;
import com.dravivex.ehr.entity.EmployeeFragmentLabelCount;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.entity.HomeCard;
import com.dravivex.ehr.entity.HomeFunction;
import com.dravivex.ehr.entity.HomePartAgenda;
import com.dravivex.common.sdk.entity.RedDot;
import com.dravivex.ehr.entity.UserInfoNew;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.home.message.MessageCenterActivity;
import com.dravivex.ehr.ui.more.bind.BindPhoneActivity;
import com.dravivex.ehr.ui.statistics.StatisticsManager;
import app.helper.EventBusUtils;
import app.util3.JsonUtils;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.LogUtil;
import app.helper.RedDotUtil;
import com.dravivex.ehr.util.StatisticsUtil;
import com.dravivex.ehr.util.UserInfoManager;
import com.dravivex.ehr.util.UserPermissionManager;
import com.dravivex.ehr.widget.CommonDialog;
import com.dravivex.ehr.widget.TitleBar;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.google.gson.JsonArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function5;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 描述：首页
 */

@ActivityLayout(R.layout.fragment_home2)
public class HomeFragment2 extends BaseFragment {
    private TitleBar titleBar;
    private HomeHelper presenter;
    private PtrClassicFrameLayout refreshLayout;
    private SlowScrollView scrollView;
    private LinearLayout container;

    /**
     * Work-desk cards in display order, written by the work-desk callback on every load and read
     * by both home builders, which iterate it without a null check.
     */
    private List<HomeCard> homeCards;
    /**
     * Banner cards from the banner request; only replaced on a first load, so refreshes reuse the
     * previous list.
     */
    private List<HomeCard> bannerCards;
    /**
     * Function entries, also only refreshed on a first load.
     */
    private List<HomeFunction> homeFunctions;
    /**
     * Bind-state rows, fetched only for managers on a first load after the close-tips interval;
     * only element 0 is read, by showNormalHome.
     */
    private List<BindState> bindStates;


    /**
     * Maps agenda rows to label counts, parsing the string type as an int; a null or empty input
     * yields an empty list.
     */
    private List<EmployeeFragmentLabelCount> convertAgendas(List<HomePartAgenda> agendas) {
        List<EmployeeFragmentLabelCount> list = new ArrayList<>();
        if (ListUtil.listOk(agendas)) {
            for (HomePartAgenda data : agendas) {
                try {
                    EmployeeFragmentLabelCount agenda = new EmployeeFragmentLabelCount();
                    agenda.setTitle(data.getTitle());
                    // A non-numeric type throws NumberFormatException, which the catch below
                    // swallows, so that row is skipped rather than failing the whole list, e.g.
                    // type "2" becomes 2 while "abc" is dropped.
                    agenda.setType(Integer.parseInt(data.getType()));
                    agenda.setValue(data.getNum());
                    list.add(agenda);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }


    /**
     * Finds the banner card whose type matches homeCard and adds an ad view for it; homeCard's
     * type must be non-null, as both callers only pass banner_header or banner_footer cards.
     */
    private void addBannerView(HomeCard homeCard) {
        if (!ListUtil.listOk(bannerCards)) {
            return;
        }
        for (HomeCard card : bannerCards) {
            if (homeCard.getType().equals(card.getType())) {
                BannerDetail banner = JsonUtils.parseObject(card.getObjStr(), BannerDetail.class);
                // The banner is skipped if its JSON did not parse, its id is in the saved
                // closed-ad set, or the banner card itself is hidden; the home card's own hide
                // flag is not consulted here.
                if (banner != null && !CompanyHelper.existSaveCloseAdId(banner.getBannerId()) && !card.isHide()) {
                    PartADView partADView = new PartADView(context);
                    partADView.setData(banner, context);
                    container.addView(partADView);
                }
                // Stops at the first type match even when nothing was added, so a second banner of
                // the same type is never shown.
                break;
            }
        }
    }

    /**
     * 获取数据
     */
    @SuppressLint("CheckResult")
    private void loadData(final boolean first) {
        if (first) {
            loadingDialog.show();
        }

        // Each of the five observables emits exactly one string and completes: an empty string
        // means data (fresh or cached) is in place, any other value is the error text, so zip
        // always gets one item from each.
        Observable<String> obWorkDeskCard = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ApiClient2.getInstance().getWorkDeskCard(new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String error) {
                        // On failure, falls back to the cached card list under the per-company key
                        // and reports success, so an offline start still renders the last known
                        // layout.
                        if (ConfigUtil.exist(CompanyHelper.getWorkDeskCacheKey())) {
                            homeCards = ConfigUtil.getListConfigData(CompanyHelper.getWorkDeskCacheKey(), HomeCard.class);
                            emitter.onNext("");
                            emitter.onComplete();
                        } else {
                            emitter.onNext(error);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResultElement apiResultElement) {
                        // Sets the field even when the list comes back empty, but only a non-empty
                        // list overwrites the cache, so a cached layout is never replaced by an
                        // empty one.
                        homeCards = apiResultElement.getDataArrayList2(HomeCard[].class);
                        // Only the fresh list is passed to AgendaDataHelper; the cache fallback
                        // path does not update it.
                        AgendaDataHelper.getInstance().setHomeCards(homeCards);
                        if (ListUtil.listOk(homeCards)) {
                            ConfigUtil.save(CompanyHelper.getWorkDeskCacheKey(), homeCards);
                        }
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                });
            }
        });

        Observable<String> obHomeFunction = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // On refresh (first false) the previous homeFunctions stay in place and an empty
                // result is emitted immediately.
                if (first) {
                    ApiClient.getInstance().getHomeFunction(new IApiCallBack<ApiResultList<HomeFunction>>() {
                        @Override
                        public void onFailure(String error) {
                            if (ConfigUtil.exist(CompanyHelper.getHomeFunctionCacheKey())) {
                                homeFunctions = ConfigUtil.getListConfigData(CompanyHelper.getHomeFunctionCacheKey(), HomeFunction.class);
                                emitter.onNext("");
                                emitter.onComplete();
                            } else {
                                emitter.onNext(error);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onSuccess(ApiResultList<HomeFunction> apiResultList) {
                            homeFunctions = apiResultList.getData();
                            if (ListUtil.listOk(homeFunctions)) {
                                ConfigUtil.save(CompanyHelper.getHomeFunctionCacheKey(), homeFunctions);
                            }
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

        Observable<String> obBindState = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Bind state is only requested for managers on a first load, and only once the
                // saved close-tips time is more than 604800000 ms (seven days) in the past.
                if (first && CompanyHelper.isEhrManager()) {
                    long time = ConfigUtil.getLongConfigValue(CompanyHelper.getHomeCloseTipsTimeKey());
                    long now = System.currentTimeMillis();
                    // A key that was never saved presumably reads as a small value, making the
                    // difference large so the request is made; all other branches emit empty and
                    // leave bindStates unchanged.
                    if (now - time > 604800000) {
                        ApiClient2.getInstance().getWechatBindState(new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String error) {
                                // No cache fallback for bind state: the error text is passed on,
                                // but it only affects the combined string, not the rendering.
                                emitter.onNext(error);
                                emitter.onComplete();
                            }

                            @Override
                            public void onSuccess(ApiResultElement apiResultElement) {
                                bindStates = apiResultElement.getDataArrayList2(BindState[].class);
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        });
                    } else {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });


        Observable<String> obBannerAd = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (first) {
                    ApiClient2.getInstance().getBannerAd(new IApiCallBack<ApiResultElement>() {
                        @Override
                        public void onFailure(String error) {
                            // Banner failures likewise keep the previous bannerCards and pass the
                            // error on.
                            emitter.onNext(error);
                            emitter.onComplete();
                        }

                        @Override
                        public void onSuccess(ApiResultElement apiResultList) {
                            bannerCards = apiResultList.getDataArrayList2(HomeCard[].class);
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


        Observable<String> obAppStatistics = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // Statistics are fetched on every load, first or not, and pushed into
                // StatisticsManager rather than stored on this fragment.
                ApiClient.getInstance().getAppStatisticsEmployee("", "", new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String error) {
                        if (ConfigUtil.exist(CompanyHelper.getHomeStatisticsCacheKey())) {
                            // The cached value is the JSON array text saved on an earlier success,
                            // re-parsed here.
                            JsonArray result = JsonUtils.toJsonArray(ConfigUtil.getConfigValue(CompanyHelper.getHomeStatisticsCacheKey()));
                            StatisticsManager.getInstance().initValue(result);
                            emitter.onNext("");
                            emitter.onComplete();
                        } else {
                            emitter.onNext(error);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResultElement apiResultElement) {
                        // Only results flagged as successful are cached, but the data array is
                        // handed to StatisticsManager either way.
                        if (apiResultElement.isResult()) {
                            String str = apiResultElement.getData().getAsJsonArray().toString();
                            ConfigUtil.save(CompanyHelper.getHomeStatisticsCacheKey(), str);
                        }
                        StatisticsManager.getInstance().initValue(apiResultElement.getData().getAsJsonArray());

                        emitter.onNext("");
                        emitter.onComplete();
                    }
                });
            }
        });
        // zip waits until all five observables have emitted, then joins their strings as
        // "a/b/c/d/e" in the order work-desk, functions, bind state, banner, statistics.
        Observable.zip(obWorkDeskCard, obHomeFunction, obBindState, obBannerAd, obAppStatistics, new Function5<String, String, String, String, String, String>() {
            @Override
            public String apply(String s, String s2, String s3, String s4, String s5) throws Exception {
                return String.format("%s/%s/%s/%s/%s", s, s2, s3, s4, s5);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtil.log("s=" + s + "\nhomeCards=" + JsonUtils.toJSONString(homeCards) + "\nhomeFunctions=" + JsonUtils.toJSONString(homeFunctions));
                // Ends the pull-to-refresh animation on every outcome, including failures.
                refreshLayout.refreshComplete();
                if (ListUtil.listOk(homeCards)) {
                    boolean isNullEmp = false;
                    // Sets the empty-roster flag from the agenda of type "2" in a staff_roster
                    // card; with several such cards the last one found wins, and it stays false if
                    // none has that type.
                    for (HomeCard homeCard : homeCards) {
                        if ("staff_roster".equals(homeCard.getType())) {
                            List<HomePartAgenda> agendas = JsonUtils.parseArray2(homeCard.getObjArrayStr(), HomePartAgenda[].class);
                            if (ListUtil.listOk(agendas)) {
                                for (HomePartAgenda agenda : agendas) {
                                    if ("2".equals(agenda.getType())) {
                                        // For example, a type "2" agenda with num 0 marks the
                                        // roster as empty, while num 5 leaves it false.
                                        isNullEmp = agenda.getNum() == 0;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    AgendaDataHelper.getInstance().setIsNullEmp(isNullEmp);
                    // Demo mode gets the fixed manager layout; everything else gets the
                    // server-ordered layout.
                    if (MApplication.isDemo()) {
                        showManagerHome();
                    } else {
                        showNormalHome();
                    }
                } else {
                    // With no cards to show, the first segment (the work-desk result) is shown as
                    // a toast when non-empty; e.g. "timeout////" toasts "timeout", while "////"
                    // shows nothing because the error was handled by the cache or came back as an
                    // empty list.
                    if (s.contains("/") && !TextUtils.isEmpty(s.split("/")[0])) {
                        showToast(s.split("/")[0]);
                    }

                }
                // Dismissed only when it was shown above, so refresh-driven loads never touch the
                // dialog.
                if (first) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Sets the left scan button and starts the red-dot request that finishes the right button.
     */
    private void setupTopButtons() {
        titleBar.setLeftButton(R.mipmap.home_scanner, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission the first tap only requests it with code 999; the tap
                // does not start a scan, and the result is forwarded to presenter by
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 999);
                } else {
                    StatisticsUtil.cntSimple(context, "首页-点击扫一扫");
                    presenter.startScan();
                }
            }
        });
        // The message button is only installed after this request succeeds; on failure the right
        // button is left unset until a CHANGECOMPANY_REFRESH_REDDOT event calls setupRightButton.
        ApiClient.getInstance().getRedDot(new IApiCallBack<ApiResultList<RedDot>>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(ApiResultList<RedDot> result) {
                if (ListUtil.listOk(result.getData())) {
                    // Empty results are not saved, so the previously stored dots remain in force
                    // for the check in setupRightButton.
                    RedDotUtil.saveLatestNetRedDots(result.getData());
                }
                setupRightButton();
            }
        });
    }

    /**
     * Installs the message button and shows its dot if either the my_message or announcement dot
     * is set; it is safe to call again to re-sync the dot.
     */
    private void setupRightButton() {
        titleBar.setRightButton(R.mipmap.home_message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dot is cleared and other screens told to refresh theirs only when neither
                // source still has a dot; the message center opens in every case.
                if (titleBar.isShowRedDot() && !RedDotUtil.hasRedDot("announcement") && !RedDotUtil.hasRedDot("my_message")) {
                    titleBar.showRedDot(false);
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.MENU_REFRESH_REDDOT));
                }
                openMessageCenter();
            }
        });
        titleBar.showRedDot(RedDotUtil.hasRedDot("my_message") || RedDotUtil.hasRedDot("announcement"));
    }

    private void openMessageCenter() {
        startActivity(MessageCenterActivity.class);
    }


    /**
     * Rebuilds the container from scratch: optional bind tips, then the function grid, then one
     * view per card in the order homeCards lists them.
     */
    private void showNormalHome() {
        container.removeAllViews();
        if (ListUtil.listOk(bindStates)) {
            BindState state = bindStates.get(0);
            // Tips need more than 10 entries and a rate under 80; e.g. num 11 with rate 79 shows
            // it, while num 10 or rate 80 does not.
            if (state.getNum() > 10 && state.getRate() < 80) {
                PartTipsView partTipsView = new PartTipsView(context);
                partTipsView.setData(state);
                container.addView(partTipsView);
            }
        }

        if (ListUtil.listOk(homeFunctions)) {
            PartFunctionView functionView = new PartFunctionView(context);
            functionView.setFunctionData(homeFunctions);
            container.addView(functionView);
        }
        // homeCards is non-empty here because the only caller checks it first; a card whose type
        // matches none of the names below adds nothing.
        for (HomeCard homeCard : homeCards) {
            if ("banner_header".equals(homeCard.getType())) {
                addBannerView(homeCard);
            }

            // Hidden cards are skipped for every type here, except banners, whose hide flag is
            // checked on the banner list inside addBannerView.
            if ("personnel_to_do".equals(homeCard.getType()) && !homeCard.isHide()) {
                PartAgendaView partNoticeView = new PartAgendaView(context);
                partNoticeView.setDatas(JsonUtils.parseArray2(homeCard.getObjArrayStr(), HomePartAgenda[].class));
                container.addView(partNoticeView);
            }
            if ("banner_footer".equals(homeCard.getType())) {
                addBannerView(homeCard);
            }
            if ("employee_care".equals(homeCard.getType()) && !homeCard.isHide()) {
                PartCareView partCareView = new PartCareView(context);
                partCareView.setDatas(JsonUtils.parseArray2(homeCard.getObjArrayStr(), HomePartAgenda[].class));
                container.addView(partCareView);
            }

            if ("personnel_statistics".equals(homeCard.getType()) && !homeCard.isHide()) {
                PartSituationsView partSituationsView = new PartSituationsView(context);
                ArrayList<HomePartAgenda> list = JsonUtils.parseArray2(homeCard.getObjArrayStr(), HomePartAgenda[].class);
                // A parse result of null is replaced by an empty list so the statistics view is
                // still shown, unlike the trends card below, which is dropped when its list is
                // empty.
                if (list == null) {
                    list = new ArrayList<>();
                }
                partSituationsView.setData(list);
                container.addView(partSituationsView);
            }
            if ("staff_roster".equals(homeCard.getType()) && !homeCard.isHide()) {
                PartRosterView partRosterView = new PartRosterView(context);
                partRosterView.setDatas(convertAgendas(JsonUtils.parseArray2(homeCard.getObjArrayStr(), HomePartAgenda[].class)));
                container.addView(partRosterView);
            }

            if ("personnel_dynamics".equals(homeCard.getType()) && !homeCard.isHide()) {
                ArrayList<EmployeeStatus> list = JsonUtils.parseArray2(homeCard.getObjArrayStr(), EmployeeStatus[].class);
                if (ListUtil.listOk(list)) {
                    PartTrendsView partTrendsView = new PartTrendsView(context);
                    partTrendsView.setDatas(list);
                    container.addView(partTrendsView);
                }
            }
        }


    }

    /**
     * Fixed layout used in demo mode; it ignores card hide flags and uses only the first card of
     * each type it looks for.
     */
    private void showManagerHome() {
        container.removeAllViews();
        if (ListUtil.listOk(homeFunctions)) {
            PartFunctionView functionView = new PartFunctionView(context);
            functionView.setFunctionData(homeFunctions);
            container.addView(functionView);
        }

        // A manager whose base permission check passes gets only the first banner_header banner
        // followed by an empty-state view.
        if (CompanyHelper.isEhrManager() && UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
            PartEmptyView emptyView = new PartEmptyView(context);
            int showTimes = 0;
            for (HomeCard homeCard : homeCards) {
                if ("banner_header".equals(homeCard.getType())) {
                    addBannerView(homeCard);
                    showTimes++;
                }
                // showTimes reaches 1 right after the first banner_header is handled, which ends
                // the loop.
                if (showTimes == 1) {
                    break;
                }
            }
            container.addView(emptyView);
        } else {
            for (HomeCard homeCard : homeCards) {
                if ("staff_roster".equals(homeCard.getType())) {
                    PartRosterView partRosterView = new PartRosterView(context);
                    partRosterView.setDatas(convertAgendas(JsonUtils.parseArray2(homeCard.getObjArrayStr(), HomePartAgenda[].class)));
                    container.addView(partRosterView);
                    break;
                }
            }
            // The agenda and care views always appear here with null data, whatever the cards
            // contain.
            PartAgendaView partNoticeView = new PartAgendaView(context);
            partNoticeView.setDatas(null);
            container.addView(partNoticeView);
            PartCareView partCareView = new PartCareView(context);
            partCareView.setDatas(null);
            container.addView(partCareView);

            for (HomeCard homeCard : homeCards) {
                if ("personnel_statistics".equals(homeCard.getType())) {
                    PartSituationsView partSituationsView = new PartSituationsView(context);
                    ArrayList<HomePartAgenda> list = JsonUtils.parseArray2(homeCard.getObjArrayStr(), HomePartAgenda[].class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    partSituationsView.setData(list);
                    container.addView(partSituationsView);
                    break;
                }
            }
            for (HomeCard homeCard : homeCards) {
                if ("personnel_dynamics".equals(homeCard.getType())) {
                    LogUtil.log("personnel_dynamics.objStr=" + homeCard.getObjArrayStr());
                    ArrayList<EmployeeStatus> list = JsonUtils.parseArray2(homeCard.getObjArrayStr(), EmployeeStatus[].class);
                    if (ListUtil.listOk(list)) {
                        PartTrendsView partTrendsView = new PartTrendsView(context);
                        partTrendsView.setDatas(list);
                        container.addView(partTrendsView);
                    }
                    // Breaks after the first personnel_dynamics card even when its list is empty,
                    // so later cards of that type are never tried.
                    break;
                }
            }
        }
    }

    @Override
    protected void initData() {
        // presenter must exist before the scan button or permission callback is used; it is
        // created in initData.
        presenter = new HomeHelper(context);
        presenter.init();
        setTalkingDataTitle("首页");
    }

    @Override
    protected void checkBindPhone() {

        UserInfoManager.getInstance().getUserInfo(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoNew uin) {
                // The user info arrives asynchronously, so the dialog is only shown if the
                // fragment is still visible and its view exists by then.
                if (!HomeFragment2.this.isUserVisible || !HomeFragment2.this.isViewCreated) {
                    return;
                }

                // 首页只弹一次
                String showKey = AppHelper.getUserInfo().getPid() + "BindPhone";
                // The dialog is skipped if it was already shown for this pid or the user already
                // has a mobile number.
                if (!TextUtils.isEmpty(ConfigUtil.getConfigValue(showKey)) || !TextUtils.isEmpty(uin.getMobile())) {
                    return;
                }
                CommonDialog bindPhoneDialog = new CommonDialog(HomeFragment2.this.context);
                bindPhoneDialog.setImage(R.drawable.bind_phone_dialog);
                bindPhoneDialog.setNoTitle();
                bindPhoneDialog.setTitle2("绑定手机号");
                bindPhoneDialog.setContent2(getString(R.string.bind_phone_dialog_desc));
                // A null listener on the negative button leaves dismissal to the dialog itself.
                bindPhoneDialog.setNegativeButton("下次再说", null);
                bindPhoneDialog.setPositiveButton("立即绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BindPhoneActivity.startThis(context, 1);
                    }
                });
                // The key is saved right after showing, so neither button choice brings the dialog
                // back on this device for this pid.
                bindPhoneDialog.show(false);
                //保存绑定手机弹窗展示记录，只弹一次
                ConfigUtil.save(showKey, "show");
            }
        });

    }

    @Override
    public void initView(View view) {
        titleBar = $T(R.id.home_fragment_title);
        refreshLayout = $T(R.id.ptr_frame);
        scrollView = $T(R.id.sv_container);
        container = $T(R.id.ll_container);
        // The title bar's divider is hidden only when the content is scrolled to the very top
        // (scrollY 0) and shown at any other offset.
        scrollView.setOnScrollChangeListener(new SlowScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                int mHeight = scrollView.getScrollY();
                if (mHeight == 0) {
                    titleBar.showLine(false);
                } else {
                    titleBar.showLine(true);
                }
            }
        });

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads with first false: no loading dialog, and only work-desk
                // cards and statistics are refetched.
                loadData(false);
            }
        });
        // Stops horizontal swipes inside the content from being taken as a pull.
        refreshLayout.disableWhenHorizontalMove(true);
        setupTopButtons();
        loadData(true);
        // Set before checkBindPhone because its callback returns early while isViewCreated is
        // false.
        isViewCreated = true;
        checkBindPhone();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        Log.d("CompanyChange", "HomeFragment:mRefreshEvent:" + event.getCode());
        //切换身份/企业
        if (event.getCode() == RefreshEvent.CHANGE_COMPANY) {
            titleBar.setTitleViewBg(MApplication.getCompanyInfo().isFree());
            // A company or role switch does a full first load, so functions, banners and bind
            // state are fetched again for the new context.
            loadData(true);
        }

        // Opens the message center and forces the dot on regardless of stored red-dot state.
        if (event.getCode() == RefreshEvent.HOME_MESSAGE_EVENT) {
            openMessageCenter();
            titleBar.showRedDot(true);
        }
        // 消息中心红点
        if (event.getCode() == RefreshEvent.READ_ACTIVITY_REDDOT && !RedDotUtil.hasRedDot("announcement") && !RedDotUtil.hasRedDot("my_message")) {
            titleBar.showRedDot(false);
        }
        //小红点
        if (event.getCode() == RefreshEvent.CHANGECOMPANY_REFRESH_REDDOT) {
            setupRightButton();
        }

        // Data-changing events, including the raw codes 20 and 66, trigger a quiet reload without
        // the loading dialog.
        if (event.getCode() == RefreshEvent.REFRESH_WORK_NOTIFY_CONFIG
                || event.getCode() == RefreshEvent.DO_ENTRY_EMPLOYEE || event.getCode() == 20
                || event.getCode() == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS || event.getCode() == 66
                || event.getCode() == RefreshEvent.ADD_EMPLOYEE_COMPLETE || event.getCode() == RefreshEvent.REFRESH_ARCHIVES
                || event.getCode() == RefreshEvent.EMPLOYEE_DELETE_REFRESH) {
            loadData(false);
        }
        if (event.getCode() == RefreshEvent.REFRESH_CLEAR_HOME_TIPS_DATA) {
            // Clears the tips data without redrawing; the tips view disappears at the next render,
            // since refreshes do not refetch bind state.
            bindStates = new ArrayList<>();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to presenter, which handles the camera request made by the scan button.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Scrolls the content back to the top; the null check covers calls made before initView has
     * bound the views.
     */
    public void setSelectTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
