/*
 * Builds one card of a home workbench screen from a CardConfig. The constructor inflates a shared
 * frame with a title, a more menu, a count grid, a custom content area and a view-all button.
 * setViewParams stores the config and switches on its type string to one build method, which fills
 * that frame. Each builder shows a no-permission placeholder, shows an empty state, hides the
 * whole card, or renders the card's obj payload, and may wire the view-all button. Hiding a card
 * posts the remaining card types to the server and broadcasts a refresh event on success. Builders
 * and click handlers read the shared cardConfig field, so setViewParams must run before them.
 */
package com.dravivex.ehr.ui.home.v3;

import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.helper.ListUtils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import router.Router;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.progress.PartCircleModel;
import com.eltafen.ehrcommon.view.progress.PartCircleView;
import com.dravivex.common.sdk.entity.EmployeeFragmentLabelCount;
import com.dravivex.common.sdk.entity.HomePartAgenda;
import com.dravivex.common.sdk.entity.HomeWrapCard;
import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.entity.StaffRosterPartCircleBean;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateActivity;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity;
import com.dravivex.ehr.ui.home.PartSituationsView;
import com.dravivex.ehr.ui.home.PartTrendsView;
import com.dravivex.ehr.ui.home.browserlist.WeChatNotBindListActivity;
import com.dravivex.ehr.ui.home.recruit.InterviewScheduleActivity;
import com.dravivex.ehr.ui.statistics.list.SituationListActivity2;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.oldehr.R;
import com.dravivex.oldehr.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import toast.ToastUtils;

import listener.ExpandToggleListener;
import listener.HideCardListener;

import app.util3.AppUtils;
import app.util3.PermissionChecker;

import ehr.qrscan.HomeCardManager;

import display.DisplayUtils;

public class HomeWrapCardView extends FrameLayout {
    // 人事待办
    public static final String TYPE_PERSONNEL_TO_DO = "personnel_to_do";
    // 员工花名册
    public static final String TYPE_STAFF_ROSTER = "staff_roster";
    // 招聘
    public static final String TYPE_RECRUITMENT = "recruitment";
    // 入职员工
    public static final String TYPE_EMP_ENTRY = "emp-entry";
    // 转正员工
    public static final String TYPE_EMP_FORMAL = "emp-formal";
    // 离职员工
    public static final String TYPE_EMP_LEAVE = "emp-leave";
    // 人事动态
    public static final String TYPE_PERSONNEL_DYNAMICS = "personnel_dynamics";
    // 人事数据统计
    public static final String TYPE_PERSONNEL_STATISTICS = "personnel_statistics";
    // 企业风险
    public static final String TYPE_EMP_RISK = "emp-risk";
    // 法规
    public static final String TYPE_LAWS = "laws";
    /**
     * Describes one card: its type key, title, optional layout resource and payload. Setters
     * return this so calls can be chained. The static accessors do no null check, so passing a
     * null config throws NullPointerException.
     */
    public static class CardConfig {
        public String type;
        public String title;
        public @LayoutRes
        int customLayout;
        public HomeWrapCard card;

        public static String getType(CardConfig cardConfig) {
            return cardConfig.type;
        }

        public static HomeWrapCard getCard(CardConfig cardConfig) {
            return cardConfig.card;
        }

        public static String getTitle(CardConfig cardConfig) {
            return cardConfig.title;
        }

        /**
         * Stores a layout resource id for the card and returns this for chaining.
         */
        public CardConfig setCustomView(int customLayout) {
            this.customLayout = customLayout;
            return this;
        }

        public CardConfig setTitleName(String title) {
            this.title = title;
            return this;
        }

        /**
         * Copies type and title from the payload only when the payload is non-null. After
         * setData(null) the type stays as it was, possibly null, and setViewParams then throws,
         * because a Java switch on a null String throws NullPointerException.
         */
        public CardConfig setData(HomeWrapCard card) {
            this.card = card;
            if (card != null) {
                this.type = card.getType();
                this.title = card.getTitle();
            }
            return this;
        }

    }

    /**
     * inflate with attachToRoot true returns the root it attached to, so this holds the card view
     * itself and lookups on it search the whole card.
     */
    public final View rootView;
    @BindView(R2.id.mMore)
    public ImageView mMore;
    @BindView(R2.id.lineMiddleSp)
    public View lineMiddleSp;
    @BindView(R2.id.mTitle)
    public TextView mTitle;
    @BindView(R2.id.mBtn)
    public BorderRadiusButton mBtn;
    @BindView(R2.id.mAllBtn)
    public TextView mAllBtn;
    @BindView(R2.id.mContent)
    public RecyclerView mContent;
    @BindView(R2.id.llContentContainer)
    public LinearLayout llContentContainer;
    @BindView(R2.id.mAllBtnLine)
    public View mAllBtnLine;
    /**
     * Every assignment comes from inflate with attachToRoot true, which returns mCustomContent
     * rather than the inflated layout. Lookups on this field therefore search the whole custom
     * area, and getChildAt(0) is the first layout inflated into it.
     */
    public View cardContentView;
    @BindView(R2.id.fl_card_content)
    public RelativeLayout mCustomContent;
    /**
     * List found by id rcv inside mCustomContent after item_recycler_view is inflated there.
     * Recruit and employee cards use it for their row lists.
     */
    public RecyclerView empRecyclerView;
    public final Context context;
    /**
     * Set by the personnel to-do builder after layout to 4.5 rows of 54dp. At density 2 that is
     * 108 px per row times 4.5, or 486 px. It is public so code handed this view can read it.
     */
    public int maxListHeight;
    public boolean enabled = true;

    public HomeWrapCardView(Context context) {
        this(context, null);
    }

    public HomeWrapCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ButterKnife.bind must run right after inflation, because the next lines already use the
     * bound fields mAllBtn and mMore.
     */
    public HomeWrapCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_wrap_card, this, true);
        ButterKnife.bind(this, rootView);
        this.context = context;
        // Selects level 3 of the view-all button's background drawable.
        mAllBtn.getBackground().setLevel(3);
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
                // Showing a dialog needs a live Activity window, so a plain or finishing context
                // drops the click.
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                dialog.show();

                // The window is only used after show(). If it is still null, the menu is shown
                // without content or position.
                Window window = dialog.getWindow();
                if (window == null) {
                    return;
                }
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_more, null);
                // Adjust closes the menu and opens the card settings screen.
                view.findViewById(R.id.tv_adjust).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    context.startActivity(app.util4.AppUtils.getGeneralIntent(context, HomeCardSettingActivity.class));
                });
                view.findViewById(R.id.tv_hide).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    // The config flag decides whether to ask first. When it is false, a
                    // non-cancelable confirmation dialog is shown, and HideCardListener receives
                    // this view to act on the choice. When it is true, the card is hidden at once.
                    if (!ConfigUtil.getBooleanConfigValue("home_show_hide_tips")) {

                        MessageDialog.Builder builder = new MessageDialog.Builder(context)
                                .setTitle("\u63d0\u793a").setMessage("\u9690\u85cf\u540e\u5361\u7247\u5c06\u4e0d\u518d\u663e\u793a\uff0c\u70b9\u51fb\u9875\u9762\u5e95\u90e8\u3010\u5361\u7247\u8bbe\u7f6e\u3011\u53ef\u91cd\u65b0\u6dfb\u52a0\uff0c\u60a8\u786e\u5b9a\u8981\u9690\u85cf\u5417\uff1f")
                                .setCancel(R.string.view_cancel)
                                .setConfirm(R.string.view_confirm)
                                .setCancelable(false).setCanceledOnTouchOutside(false)
                                .setListener(new HideCardListener(HomeWrapCardView.this));
                        if (context instanceof Activity) {
                            Activity mActivity = (Activity) context;
                            if (!mActivity.isFinishing()) {
                                builder.show();
                            }
                        }
                    } else {
                        hideCard(HomeWrapCardView.this);
                    }
                });
                window.setContentView(view);

                WindowManager.LayoutParams attributes = window.getAttributes();
                // Moves the popup left by its 73dp width minus the icon width, so its right edge
                // lines up with the icon's right edge. Example at density 3: icon x 300, width 60,
                // popup 219 px wide gives x = 300 - (219 - 60) = 141, and 141 + 219 = 360, the
                // icon's right edge.
                attributes.x = (int) (mMore.getX() - (CommonUtil.dp2Px(context, 73f) - mMore.getMeasuredWidth()));
                int[] location = new int[2];
                getLocationInWindow(location);
                // Places the popup 10dp below the top of this card in window coordinates.
                attributes.y = location[1] + CommonUtil.dp2Px(context, 10f);
                window.setAttributes(attributes);
                // TOP | START gravity makes the x and y offsets count from the window's top-left
                // corner.
                window.setGravity(Gravity.TOP | Gravity.START);
            }
        });
    }

    /**
     * Needs a config with a non-null card, because the title is read from it directly. Returns
     * false for an unknown type and leaves the frame unfilled, so the caller can tell the card was
     * not built. The three employee types share one builder.
     */
    public boolean setViewParams(CardConfig cardConfig) {
        this.cardConfig = cardConfig;
        mTitle.setText(cardConfig.card.getTitle());
        String type = CardConfig.getType(cardConfig);
        switch (type) {
            case TYPE_PERSONNEL_TO_DO:
                buildPersonnelToDoCard();
                break;
            case TYPE_RECRUITMENT:
                buildRecruitCard();
                break;
            case TYPE_EMP_ENTRY:
            case TYPE_EMP_FORMAL:
            case TYPE_EMP_LEAVE:
                buildEmployeeCard();
                break;
            case TYPE_PERSONNEL_DYNAMICS:
                buildDynamicsCard();
                break;
            case TYPE_PERSONNEL_STATISTICS:
                buildStatisticsCard();
                break;
            case TYPE_STAFF_ROSTER:
                buildStaffRosterCard();
                break;
            case TYPE_LAWS:
                buildLawsCard();
                break;
            case TYPE_EMP_RISK:
                buildRiskCard();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Shows the divider and view-all button together and sets the button's action. Nothing here
     * hides them again, so only builders that need view-all call this.
     */
    private void setMoreClickListener(OnClickListener listener) {
        mAllBtnLine.setVisibility(VISIBLE);
        mAllBtn.setVisibility(VISIBLE);
        mAllBtn.setOnClickListener(listener);
    }

    /**
     * Makes a grid cell holding a count, a caption and a unit label.
     */
    private HomeWrapCardItem createCountItem(int total, String name, String label) {
        HomeWrapCardItem cardItem = new HomeWrapCardItem();
        cardItem.setName(name);
        cardItem.setNum(total);
        cardItem.setLabel(label);
        return cardItem;
    }

    /**
     * 构建人事统计的卡片
     */
    private void buildStatisticsCard() {
        // The count grid is unused here, because content goes into mCustomContent.
        mContent.setVisibility(GONE);
        // Without data permission, the card keeps its frame and shows the no-permission layout
        // instead of content.
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr_no, mCustomContent, true);
            return;
        }
        List<HomeWrapCardItem> cardItems = cardConfig.card.getObj().getList();
        if (ListUtils.listOk(cardItems)) {
            PartSituationsView partSituationsView = new PartSituationsView(context);
            partSituationsView.hideBar();
            List<HomePartAgenda> homePartAgendas = new ArrayList<>();
            for (HomeWrapCardItem item : cardItems) {
                HomePartAgenda agenda = new HomePartAgenda();
                agenda.setTitle(item.getTitle());
                // Integer.parseInt throws NumberFormatException on a missing or non-numeric index,
                // which stops the build partway.
                agenda.setIndex(Integer.parseInt(item.getIndex()));
                agenda.setType(item.getType());
                homePartAgendas.add(agenda);
            }
            partSituationsView.setData(homePartAgendas);
            mCustomContent.addView(partSituationsView);
            //设置查看更多事件
            setMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the free version, view-all sends RefreshEvent(127) instead of opening the
                    // situation list.
                    if (AppUtils.isFreeVersion()) {
                        EventBusUtils.sendEvent(new RefreshEvent(127));
                    }else {
                        SituationListActivity2.startThis(contextOf(HomeWrapCardView.this));
                    }
                }
            });
            llContentContainer.setPadding(0, 0, 0, 0);
        } else {
            // With no items the whole card is hidden.
            setVisibility(GONE);
        }
    }

    /**
     * 构建员工花名册的卡片
     */
    private void buildStaffRosterCard() {
        // The roster card has no more menu, so it cannot be hidden from here.
        mMore.setVisibility(GONE);
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr_no, mCustomContent, true);
            return;
        }
        // When notHaveEmployee(1) reports true, the count grid is hidden and only the analysis
        // circles below are built.
        if (HomeCardManager.getInstance().notHaveEmployee(1)) {
            mContent.setVisibility(GONE);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            mContent.setLayoutManager(gridLayoutManager);
            List<HomeWrapCardItem> cardItems = new ArrayList<>();
            // Only positive counts become cells. Counts 5, 0 and 2 give two cells in the
            // four-column grid.
            for (HomeWrapCardItem item : cardConfig.card.getObj().getList()) {
                if (item.getNum() > 0) {
                    cardItems.add(item);
                }
            }
            mContent.setAdapter(new StaffRosterAdapter(context, cardItems));
        }

        this.cardContentView = LayoutInflater.from(context).inflate(R.layout.view_home_card_analysis, mCustomContent, true);
        // cardContentView is mCustomContent, so child 0 is the root of the analysis layout just
        // inflated, and its children are the circle views.
        ViewGroup hrLl = (ViewGroup) ((ViewGroup) cardContentView).getChildAt(0);
        if (cardConfig != null && cardConfig.card != null && cardConfig.card.getObj() != null
                && cardConfig.card.getObj().getAnalysis() != null && cardConfig.card.getObj().getAnalysis().size() == 2) {
            // With exactly two analysis entries, the first circle is removed. The remaining
            // circles then match entries by index.
            hrLl.removeViewAt(0);
        }

        // Pairs circle i with analysis entry i. A null entry leaves its circle as inflated.
        for (int i = 0; i < hrLl.getChildCount(); i++) {
            PartCircleView hrPieChart = (PartCircleView) hrLl.getChildAt(i);
            HomeWrapCardItem analysis = cardConfig.card.getObj().getAnalysis().get(i);
            if (analysis == null) {
                continue;
            }
            StaffRosterPartCircleBean circleBean = new StaffRosterPartCircleBean(analysis.getColor(),
                    analysis.getPercent(), analysis.getTotalNum(),
                    analysis.getName(), analysis.getTitle());
            hrPieChart.setPieChartShow(circleBean);
            hrPieChart.setOnPartCircleClickListener((View view, PartCircleModel model) -> {
                // For this one title, the self-service view flag must be set in the permission
                // bits. When the bitwise AND is zero or below, a toast is shown and nothing opens.
                if ("\u5458\u5de5\u7aef\u5f00\u901a\u7387".equals(model.getTitle()) && (PermissionChecker.getInstance().getSelfServicePermission() & PermissionChecker.SELFSERVICE_VIEW_FLAG) <= 0) {
                    ToastUtils.show(com.dravivex.common.sdk.R.string.sdk_selfservice_view_invitation_no_permission);
                    return;
                }
                // Opens the not-bound list and passes whether the rate is exactly 100.
                if (model.getType().equals("selfServiceWechatBind")) {
                    WeChatNotBindListActivity.startThis(getContext(), model.getPercent() == 100);
                } else {
                    // A full rate opens the employee filter with a label of type 2 whose value is
                    // the circle's total. Otherwise the archive list opens.
                    if (100 == model.getPercent()) {
                        EmployeeFragmentLabelCount labelCount = new EmployeeFragmentLabelCount();
                        labelCount.setTitle("\u5728\u804c");
                        labelCount.setType(2);
                        labelCount.setValue(model.getTotal());
                        EmployeeFiltrateActivity.startThis(getContext(), labelCount);
                    } else {
                        int archiveType = 0;
                        // The archive type is 2 for one title. Every other title, matched or not,
                        // keeps 0.
                        switch (model.getTitle()) {
                            case "\u4fe1\u606f\u5b8c\u6574\u7387":
                                archiveType = 0;
                                break;
                            case "\u6750\u6599\u5b58\u6863\u7387":
                                archiveType = 2;
                                break;
                        }
                        ArchiveListActivity.start(getContext(), archiveType);
                    }
                }
            });
        }
    }

    /**
     * 构建HR待办的卡片
     */
    private void buildPersonnelToDoCard() {
        // Placeholders are checked in order: no permission, then no employees (with an add
        // button), then both reminder and recent lists empty. Only after that is the full layout
        // inflated.
        mMore.setVisibility(GONE);
        mContent.setVisibility(GONE);
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr_no, mCustomContent, true);
            return;
        }
        if (HomeCardManager.getInstance().notHaveEmployee()) {
            this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr_new, mCustomContent, true);
            cardContentView.findViewById(R.id.brb_add).setOnClickListener(v -> EmployeeAddActivity.startThis(getContext()));
            return;
        }
        List<HomeWrapCardItem> cardItems = cardConfig.card.getObj().getList();
        if (ListUtils.listIsEmpty(cardItems) && ListUtils.listIsEmpty(cardConfig.card.getObj().getRecentEntry())) {
            this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr_no, mCustomContent, true);
            ImageView ivPic = cardContentView.findViewById(R.id.iv_pic);
            TextView tvTips = cardContentView.findViewById(R.id.tv_tips);
            ivPic.setImageResource(R.mipmap.home_agenda_no_data);
            tvTips.setText("\u6682\u65e0\u4eba\u4e8b\u63d0\u9192\uff0c\u4f11\u606f\u4e00\u4e0b\u5427~");
            return;
        }

        this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr, mCustomContent, true);
        View view = cardContentView.findViewById(R.id.view_home_card_hr_more);
        View container = cardContentView.findViewById(R.id.fl_container);
        // With no reminders but some recent entries, the no-data block inside the full layout is
        // shown instead of the list. rootView is searched, so the lookup covers the whole card.
        if (ListUtils.listIsEmpty(cardItems)) {
            //没有提醒事项
            rootView.findViewById(R.id.view_home_card_hr_no_data).setVisibility(VISIBLE);
            container.setVisibility(GONE);
            view.setVisibility(GONE);
            ImageView ivPic = cardContentView.findViewById(R.id.iv_pic);
            TextView tvTips = cardContentView.findViewById(R.id.tv_tips);
            ivPic.setImageResource(R.mipmap.home_agenda_no_data);
            tvTips.setText("\u6682\u65e0\u4eba\u4e8b\u63d0\u9192\uff0c\u4f11\u606f\u4e00\u4e0b\u5427~");
        } else {
            TextView openAll = view.findViewById(R.id.view_home_card_open_all);
            ImageView iv = view.findViewById(R.id.imageView);
            RecyclerView recyclerView = cardContentView.findViewById(R.id.view_home_card_content);
            // Vertical scrolling is disabled so the list lays out its rows inside the card and
            // does not scroll on its own.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            PersonnelToDoAdapter personnelToDoAdapter = new PersonnelToDoAdapter(getContext(), cardItems);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(personnelToDoAdapter);
            // Posting delays this until the list has been laid out, so the expand toggle works on
            // measured views.
            recyclerView.post(() -> {
                maxListHeight = (int) (DisplayUtils.dp2px(getContext(), 54f) * 4.5f);
                // The toggle appears only for more than five reminders. performClick fires its
                // listener once right away, so it sets its starting state before the user touches
                // it.
                if (cardItems.size() > 5) {
                    view.setVisibility(VISIBLE);
                    view.setOnClickListener(new ExpandToggleListener(this, openAll, iv, container));
                    view.performClick();
                }
            });
        }
        // The recent-entry strip scrolls horizontally. Without entries it is hidden and the
        // container gets 3dp of bottom padding instead.
        RecyclerView recentRcv = cardContentView.findViewById(R.id.view_home_card_recently_content);
        View recentCv = cardContentView.findViewById(R.id.ll_recently_content);
        List<HomeWrapCardItem> recentlyList = cardConfig.card.getObj().getRecentEntry();
        if (ListUtils.listOk(recentlyList)) {
            recentCv.setVisibility(View.VISIBLE);
            recentRcv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            PersonnelToDoRecentlyAdapter personnelToDoRecentlyAdapter = new PersonnelToDoRecentlyAdapter(getContext(), recentlyList);
            recentRcv.setAdapter(personnelToDoRecentlyAdapter);
        } else {
            llContentContainer.setPadding(0, 0, 0, CommonUtil.dp2Px(context, 3f));
            recentCv.setVisibility(View.GONE);
        }
    }

    /**
     * 构建动态卡片
     */
    private void buildDynamicsCard() {
        mContent.setVisibility(GONE);
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr_no, mCustomContent, true);
            return;
        }
        List<HomeWrapCardItem> cardItems = cardConfig.card.getObj().getList();
        // An empty list hides the card when there are no employees. Otherwise it shows a
        // no-dynamics placeholder.
        if (ListUtils.listIsEmpty(cardItems)) {
            if (HomeCardManager.getInstance().notHaveEmployee()) {
                setVisibility(GONE);
            } else {
                this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr_no, mCustomContent, true);
                ImageView ivPic = cardContentView.findViewById(R.id.iv_pic);
                TextView tvTips = cardContentView.findViewById(R.id.tv_tips);
                ivPic.setImageResource(R.drawable.icon_search_no_data);
                tvTips.setText("\u6682\u65e0\u4eba\u4e8b\u52a8\u6001");
            }
        } else {
            PartTrendsView partTrendsView = new PartTrendsView(context);
            partTrendsView.hideBar();
            List<EmployeeStatus> employeeStatuses = new ArrayList<>();
            // Copies only the four display fields of each item into the trend view's status type.
            for (HomeWrapCardItem item : cardItems) {
                EmployeeStatus status = new EmployeeStatus();
                status.setAdd_dt(item.getAddDt());
                status.setContent(item.getContent());
                status.setEmpDetailUrl(item.getEmpDetailUrl());
                status.setRemark(item.getRemark());
                employeeStatuses.add(status);
            }
            // The view-all link depends on the server total, not on the list length. A total of 10
            // with 3 items still shows it.
            boolean isLot = cardConfig.card.getObj().getTotalNum() > 3;
            partTrendsView.setLot(isLot);
            partTrendsView.setDatas(employeeStatuses);
            mCustomContent.addView(partTrendsView);
            if (isLot) {
                llContentContainer.setPadding(0, 0, 0, 0);
                // Opens the dynamics list through the router by path.
                setMoreClickListener(v -> Router.getInstance().build("/hr/HRDynamicListActivity").navigation());
            }
        }
    }

    /**
     * 构建法规快报
     */
    private void buildLawsCard() {
        // The laws card has no permission check. An empty list hides it.
        List<HomeWrapCardItem> cardItems = cardConfig.card.getObj().getList();
        if (ListUtils.listOk(cardItems)) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            mContent.setLayoutManager(linearLayoutManager);
            LawsAdapter adapter = new LawsAdapter(context, cardItems);
            mContent.setAdapter(adapter);
            // Pads the list with 5dp on top and 15dp at the bottom.
            llContentContainer.setPadding(0, CommonUtil.dp2Px(context, 5f), 0, CommonUtil.dp2Px(context, 15f));
            final OnClickListener listener = v -> BrowserActivity.startLawSearch(context);
            setMoreClickListener(listener);
        } else {
            // 隐藏卡片
            setVisibility(GONE);
        }
    }

    /**
     * 构建招聘快报
     */
    private void buildRecruitCard() {
        // The two count cells, positions and interviewees, are always built, even when both counts
        // are zero.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        List<HomeWrapCardItem> cardItems = new ArrayList<>();
        cardItems.add(createCountItem(cardConfig.card.getObj().getJobPositionCount(), "\u62db\u8058\u804c\u4f4d", "\u4e2a"));
        cardItems.add(createCountItem(cardConfig.card.getObj().getInterviewInfoCount(), "\u9762\u8bd5\u4eba\u5458", "\u4eba"));

        mContent.setLayoutManager(gridLayoutManager);
        mContent.setAdapter(new CommonCountAdapter(context, CardConfig.getType(cardConfig), cardItems));

        // With an interview list, a divider and row list are added below the counts. View-all
        // appears only when the interview count is above 3.
        List<HomeWrapCardItem> employeeResultsBeans = cardConfig.card.getObj().getInterviewList();
        if (ListUtils.listOk(employeeResultsBeans)) {
            lineMiddleSp.setVisibility(VISIBLE);
            LayoutInflater.from(context).inflate(R.layout.item_recycler_view, mCustomContent, true);
            empRecyclerView = mCustomContent.findViewById(R.id.rcv);
            empRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            empRecyclerView.setAdapter(new CommonEmpAdapter(context, CardConfig.getType(cardConfig), employeeResultsBeans));
            if (cardConfig.card.getObj().getInterviewInfoCount() > 3) {
                setMoreClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InterviewScheduleActivity.startThis(contextOf(HomeWrapCardView.this));
                    }
                });
            }
        } else if (HomeCardManager.getInstance().notHaveEmployee()) {
            setVisibility(GONE);
        }
    }

    /**
     * Set by setViewParams. The builders read it, and click handlers read it through cardConfigOf
     * at click time.
     */
    public CardConfig cardConfig;

    /**
     * 构建员工包含(入职|转正|离职)卡片
     */
    private void buildEmployeeCard() {
        // Without permission, the grid is hidden and the no-permission placeholder fills the card.
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            mContent.setVisibility(GONE);
            this.cardContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_hr_no, mCustomContent, true);
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);

        // 设置总数
        List<HomeWrapCardItem> cardItems = new ArrayList<>();
        // One full-width cell shows the total, captioned with the card's own title.
        cardItems.add(createCountItem(cardConfig.card.getObj().getTotalNum(), CardConfig.getTitle(cardConfig), "\u4eba"));
        mContent.setLayoutManager(gridLayoutManager);
        mContent.setAdapter(new CommonCountAdapter(context, CardConfig.getType(cardConfig), cardItems));

        // Flattens job groups into one row list and copies each group's job title id and name onto
        // its employees. These objects come from the payload, so they are changed in place. Group
        // A with 2 employees and group B with 1 give 3 rows.
        List<HomeWrapCardItem> employeeResultsBeans = cardConfig.card.getObj().getEmpList();
        List<HomeWrapCardItem> datas = new ArrayList<>();
        if (ListUtils.listOk(employeeResultsBeans)) {
            for (HomeWrapCardItem bean : employeeResultsBeans) {
                if (ListUtils.listOk(bean.getJobEmpList())) {
                    for (HomeWrapCardItem resultsBean : bean.getJobEmpList()) {
                        resultsBean.setJobTitleId(bean.getJobTitleId());
                        resultsBean.setJobTitleName(bean.getJobTitleName());
                        datas.add(resultsBean);
                    }
                }
            }
        }
        if (ListUtils.listOk(datas)) {
            lineMiddleSp.setVisibility(VISIBLE);
            LayoutInflater.from(context).inflate(R.layout.item_recycler_view, mCustomContent, true);
            empRecyclerView = mCustomContent.findViewById(R.id.rcv);
            empRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            empRecyclerView.setAdapter(new CommonEmpAdapter(context, CardConfig.getType(cardConfig), datas));
            // View-all appears only when the total is above 3, whatever the number of rows.
            if (cardConfig.card.getObj().getTotalNum() > 3) {
                setMoreClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the employee list with 5 for entries, 1 for formal hires and 3 for
                        // leavers. The config is read when the click happens.
                        if (TYPE_EMP_ENTRY.equals(CardConfig.getType(cardConfigOf(HomeWrapCardView.this)))) {
                            EmployeeManageListActivity.startThis(contextOf(HomeWrapCardView.this), 5);
                        }
                        if (TYPE_EMP_FORMAL.equals(CardConfig.getType(cardConfigOf(HomeWrapCardView.this)))) {
                            EmployeeManageListActivity.startThis(contextOf(HomeWrapCardView.this), 1);
                        }
                        if (TYPE_EMP_LEAVE.equals(CardConfig.getType(cardConfigOf(HomeWrapCardView.this)))) {
                            EmployeeManageListActivity.startThis(contextOf(HomeWrapCardView.this), 3);
                        }
                    }
                });
            }
        } else if (HomeCardManager.getInstance().notHaveEmployee()) {
            setVisibility(GONE);
        }
    }

    /**
     * Static accessors give listeners built outside this view access to its context and config.
     */
    public static Context contextOf(HomeWrapCardView homeWrapCardView) {
        return homeWrapCardView.context;
    }

    public static CardConfig cardConfigOf(HomeWrapCardView homeWrapCardView) {
        return homeWrapCardView.cardConfig;
    }

    /**
     * Only syncs with the server and does not remove the card from the layout. The home screen
     * changes after the success event.
     */
    public static void hideCard(HomeWrapCardView homeWrapCardView) {
        homeWrapCardView.syncCardList();
    }

    /**
     * 提交除当前卡片外的卡片列表
     */
    private void syncCardList() {
        // Sends every current card type except this card's as select_fields. For cards A, B and C
        // hidden from B, it sends A and C. Every card sharing this card's type is left out.
        HashMap<String, Object> params = new HashMap<>();
        List<String> fields = new ArrayList<>();
        List<HomeWrapCard> cards = HomeCardManager.getInstance().getHomeCardsV3();
        for (HomeWrapCard card1 : cards) {
            if (!(CardConfig.getType(cardConfig).equals(card1.getType()))) {
                fields.add(card1.getType());
            }
        }
        params.put("select_fields", fields);
        // A failure shows the server message. A success posts the home-card change event so
        // listeners can rebuild the cards.
        ApiEHR.getInstance().postApiData("/workbench/app_workbench_card_list/", params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                app.util4.AppUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CHANGE_HOME_CARD_SUCCESS));
            }
        });
    }

    /**
     * 构建企业风险卡片
     */
    private void buildRiskCard() {
        // Splits the payload into two rows, one with only the employee risk and one with only the
        // health data.
        HomeWrapCardItem riskItem = cardConfig.card.getObj();
        List<HomeWrapCardItem> cardItems = new ArrayList<>();
        HomeWrapCardItem employeeRiskItem = new HomeWrapCardItem();
        employeeRiskItem.setEmployee(riskItem.getEmployee());
        cardItems.add(employeeRiskItem);

        HomeWrapCardItem healthItem = new HomeWrapCardItem();
        healthItem.setHealth(riskItem.getHealth());
        cardItems.add(healthItem);

        if (ListUtils.listOk(cardItems)) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            mContent.setLayoutManager(linearLayoutManager);
            EnterpriseRiskAdapter adapter = new EnterpriseRiskAdapter(cardItems);
            // bindToRecyclerView attaches the adapter to the grid list, so no separate setAdapter
            // call is made.
            adapter.bindToRecyclerView(mContent);
            llContentContainer.setPadding(0, CommonUtil.dp2Px(context, 5f), 0, CommonUtil.dp2Px(context, 15f));
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // Clicks on the first row do nothing. Clicks on other rows do nothing unless the
                // company is authenticated.
                if (position != 0 && AppUtils.getCompanyInfo().isAuthentication()) {
                    String score = adapter.getData().get(position).getHealth().getScore();
                    "--".equals(score);
                }
            });
        } else {
            // 隐藏卡片
            setVisibility(GONE);
        }
    }
}
