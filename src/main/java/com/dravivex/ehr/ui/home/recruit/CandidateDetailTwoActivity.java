/*
 * Shows one candidate's application in three parts: a header with name, pinyin, state, job,
 * description, phone and email; a tabbed pager of resume and record pages; and up to four action
 * buttons whose labels depend on the candidate's status and on startType. initView reads the
 * launch extras, wires the views and then starts three independent loads. The record load fills
 * the header, may insert extra tabs and rebuilds the buttons. A button click dispatches on the
 * clickState of the BtnInfo stored in the view's tag. Status changes and several incoming
 * RefreshEvents both end by reloading the record and broadcasting a candidate-operation refresh,
 * so the header, tabs and buttons follow the server.
 */
package com.dravivex.ehr.ui.home.recruit;

import util.DensityUtils;
import app.helper.EventBusUtils;
import app.util3.AppUtils;

import component.AppComponentHolder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import autodispose2.AutoDispose;

import com.alibaba.android.arouter.facade.annotation.Route;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResponse;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.error.ServerResponseFunc;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.entity.ArrangeInterviewInfo;
import com.dravivex.ehr.entity.BtnInfo;
import com.dravivex.ehr.entity.CandidateFileInfo;
import com.dravivex.ehr.entity.CandidateInfo;
import com.dravivex.ehr.entity.ParticipantsInfo;
import com.dravivex.ehr.entity.ParticipantsInfoList;
import com.dravivex.ehr.entity.PinYinBean;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.detail.PhoneDialog;
import com.dravivex.ehr.ui.home.contract.ContractReasonActivity;
import com.dravivex.ehr.ui.home.recruit.fragment.CandidateOperationRecordsFragment;
import com.dravivex.ehr.ui.home.recruit.fragment.InterviewMaterialFragment;
import com.dravivex.ehr.ui.home.recruit.fragment.OriginalResumeFragment;
import com.dravivex.ehr.ui.home.recruit.fragment.StandardResumeFragment;
import com.dravivex.ehr.widget.candidate.CandidateDetailBtn;
import com.dravivex.oldehr.R;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under this route so it can also be opened by path. Callers must then supply the same
 * five extras that start puts on the intent.
 */
@Route(path = "/old/hr/CandidateDetailTwoActivity")
public class CandidateDetailTwoActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private ImageView headIcon;
    private TextView stateTextView;
    private TextView nameTextView;
    private TextView pinyinTextView;
    private TextView jobTextView;
    private TextView infoTextView;
    private TextView phoneTextView;
    private TextView emailTextView;
    private ConstraintLayout headLayout;
    private CandidateDetailBtn moveButton; // 移动到
    private CandidateDetailBtn interviewButton; // 安排面试
    private CandidateDetailBtn weedOutButton; // 淘汰
    private CandidateDetailBtn evaluateButton; // 评价
    private ImageView phoneIcon;
    private ImageView emailIcon;
    /**
     * Tab titles, kept index-for-index with fragments. The indicator adapter reads this list live,
     * so inserted titles appear once the navigator is notified. The contains checks on the
     * optional titles stop a repeated record load from adding a tab twice.
     */
    private final List<String> titles = new ArrayList<>(Arrays.asList("标准简历", "操作记录"));
    /**
     * Pager pages. Position i here must be the page titled titles[i], so every insert is made at
     * the same index in both lists.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    @Nullable
    private String candidateId; // 候选人ID
    @Nullable
    private String recordId; // 应聘ID
    @Nullable
    private String interviewerId; // 面试安排ID
    /**
     * Seeded from the launch extra (default 0), then replaced by the server's status on every
     * record load. It selects which button set is bound.
     */
    private int candidateStatus; // 候选人状态
    /**
     * Chooses between the two button tables. The value 2 is the default, and it also skips the
     * interview-arrangement load.
     */
    private int startType; // 启动类型
    @Nullable
    private CandidateInfo candidateInfo; // 候选人信息
    @Nullable
    private ArrangeInterviewInfo arrangeInterviewInfo; // 安排面试信息
    @Nullable
    private ParticipantsInfoList participantsInfoList; // 参与人信息
    /**
     * Only read for status 12 under startType 1, where it removes the more-options menu. Nothing
     * resets it.
     */
    private boolean participantChanged = false; // 收到 106 刷新事件后置为 true
    /**
     * Order matters: bindButtons gives the i-th colon-separated segment to the i-th button here,
     * so the move button always takes the first segment.
     */
    private List<CandidateDetailBtn> buttons; // 按钮列表
    /**
     * A single dialog instance is reused for both the move-to and more menus. Handlers dismiss it
     * if it is showing before they act.
     */
    private CandidateDetailBtnDialog btnDialog = new CandidateDetailBtnDialog(); // 更多选项按钮弹框

    @Override public void initView() {
        setContentView(R.layout.activity_candidate_detail_two);
        // Any of the three ids may be absent and is then null. They are later concatenated into
        // request paths and web URLs.
        String dataCandidateId = getIntent().getStringExtra("candidateId");
        String dataRecordId = getIntent().getStringExtra("recordId");
        String dataInterviewerId = getIntent().getStringExtra("interviewerId");
        int dataCandidateStatus = getIntent().getIntExtra("candidateStatus", 0);
        // startType falls back to 2 when the caller passed none.
        int dataStartType = getIntent().getIntExtra("startType", 2);
        candidateId = dataCandidateId;
        recordId = dataRecordId;
        interviewerId = dataInterviewerId;
        candidateStatus = dataCandidateStatus;
        startType = dataStartType;
        getTitleBar().setTitle("候选人详情");
        magicIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.mViewPager);
        appBarLayout = findViewById(R.id.appbar_layout);
        headIcon = findViewById(R.id.sdv_head_icon);
        stateTextView = findViewById(R.id.tv_head_state);
        nameTextView = findViewById(R.id.tv_head_name);
        pinyinTextView = findViewById(R.id.tv_head_name_py);
        jobTextView = findViewById(R.id.tv_head_job);
        infoTextView = findViewById(R.id.tv_head_info);
        phoneTextView = findViewById(R.id.tv_head_phone);
        emailTextView = findViewById(R.id.tv_head_email);
        headLayout = findViewById(R.id.cl_head);
        phoneIcon = findViewById(R.id.iv_head_phone);
        emailIcon = findViewById(R.id.iv_head_email);
        // Must come after the phone and email lookups above, because it registers this activity as
        // their click listener.
        setContactClickListeners();
        moveButton = findViewById(R.id.candidate_detail_btn_move);
        interviewButton = findViewById(R.id.candidate_detail_btn_interview);
        weedOutButton = findViewById(R.id.candidate_detail_btn_weed_out);
        evaluateButton = findViewById(R.id.candidate_detail_btn_evaluate);
        buttons = new ArrayList<>();
        buttons.add(moveButton);
        buttons.add(interviewButton);
        buttons.add(weedOutButton);
        buttons.add(evaluateButton);
        // Once the header has been laid out, caps the name width to the space left beside the
        // avatar and state tag. For example, width 1080 minus paddings 48 and 48, icon 160, tag
        // 120 and margins 24 and 24 gives 656 px.
        headLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    // Removed first so the cap is computed once, from the first layout pass, and
                    // not again on later relayouts.
                    headLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int totalWidth = headLayout.getMeasuredWidth();
                    int headIconWidth = headIcon.getMeasuredWidth();
                    int stateTagWidth = stateTextView.getMeasuredWidth();
                    ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) stateTextView.getLayoutParams();
                    // Despite the names, these are the state tag's end and start margins,
                    // subtracted together with its width.
                    int paddingRight = layoutParams.getMarginEnd();
                    int paddingLeft = layoutParams.getMarginStart();
                    nameTextView.setMaxWidth(
                        totalWidth - headLayout.getPaddingStart() - headLayout.getPaddingEnd()
                            - headIconWidth
                            - stateTagWidth - paddingRight - paddingLeft);
                }
            });
        // The two default tabs. The record load may insert the original-resume and
        // application-material pages between them.
        fragments.add(StandardResumeFragment.newInstance(candidateId));
        fragments.add(CandidateOperationRecordsFragment.newInstance(candidateId, recordId));
        // Adapter and navigator are set up before any loading starts, so later tab insertions
        // always have something to notify.
        setupViewPager();
        setupIndicator();
        // The three requests run independently and may finish in any order. Only the record load
        // touches the views.
        loadCandidateRecord();
        loadParticipants();
        loadArrangeInterviewInfo();
    }

    /**
     * 加载参与人列表
     */
    private void loadParticipants() {
        // Fetches this application's participants by recordId. A failure is ignored, and
        // participantsInfoList keeps its previous value.
        ApiEHR.getInstance()
            .getApiDataNoParams("/recruitment/api/candidate_record/" + recordId + "/participant/",
                new IApiCallBack<ApiResultElement>() {
                    @Override public void onSuccess(ApiResultElement result) {
                        participantsInfoList = result.parseObject(ParticipantsInfoList.class);
                    }

                    @Override public void onFailure(String err) {}
                });
    }

    /**
     * 根据ID获取候选人详情
     */
    private void loadCandidateRecord() {
        // Rerun after each successful status change and after several refresh events, so
        // everything in onNext must be safe to repeat without duplicating tabs.
        ApiEHR.getInstance()
            .getCandidateRecord(recordId)
            .map(new ServerResponseFunc<>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new Observer<CandidateInfo>() {
                @Override public void onSubscribe(@NonNull Disposable d) {
                    // Also added to the inherited compositeDisposable alongside the other
                    // subscriptions.
                    compositeDisposable.add(d);
                }

                @Override public void onNext(@NonNull CandidateInfo candidateInfo) {
                    CandidateDetailTwoActivity.this.candidateInfo = candidateInfo;
                    // The server status overrides the launch value before refreshButtonVisibility
                    // reads it at the end of this method.
                    candidateStatus = candidateInfo.getStatus();
                    nameTextView.setText(candidateInfo.getCandidateName());
                    String stateText = candidateInfo.getStateText();
                    // Each header field is hidden when its text is empty. Phone and email also
                    // hide their icons, which leaves nothing to tap.
                    stateTextView.setVisibility(TextUtils.isEmpty(stateText) ? View.GONE : View.VISIBLE);
                    stateTextView.setText(stateText); // 状态
                    String jobName = candidateInfo.getJobPositionName();
                    jobTextView.setVisibility(TextUtils.isEmpty(jobName) ? View.GONE : View.VISIBLE);
                    jobTextView.setText(jobName); // 职位
                    String descText = candidateInfo.getDescText();
                    infoTextView.setVisibility(TextUtils.isEmpty(descText) ? View.GONE : View.VISIBLE);
                    infoTextView.setText(descText);
                    String phone = candidateInfo.getCandidateMobile();
                    phoneTextView.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                    phoneIcon.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                    phoneTextView.setText(phone); // 手机
                    String email = candidateInfo.getCandidateEmail();
                    emailTextView.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
                    emailIcon.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
                    emailTextView.setText(email); // 邮箱
                    // The pinyin line comes from a separate request keyed by the candidate's name.
                    loadPinyin(candidateInfo.getCandidateName()); // 姓名拼音
                    CandidateFileInfo resume = candidateInfo.getCandidateResume();
                    // 原始简历
                    if (resume != null && !TextUtils.isEmpty(resume.getPdfUrl())
                        && !titles.contains("原始简历")) {
                        // Inserted at index 1, right after the standard resume, so [标准简历, 操作记录]
                        // becomes [标准简历, 原始简历, 操作记录]. Only added when a PDF URL exists.
                        titles.add(1, "原始简历");
                        // The fragment goes to the same index so titles and fragments stay
                        // aligned.
                        fragments.add(1, OriginalResumeFragment.newInstance(resume.getPdfUrl(),
                            candidateInfo.getCandidateName(), resume.getPdfSize()));
                        PagerAdapter adapter = viewPager.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            // Raises the offscreen limit to keep every page alive. For example, 3
                            // tabs give a limit of 2.
                            viewPager.setOffscreenPageLimit(titles.size() - 1);
                        }
                        // The navigator is notified separately because it counts titles, not
                        // adapter pages.
                        magicIndicator.getNavigator().notifyDataSetChanged();
                    }
                    // 应聘材料
                    if (candidateInfo.isCandidateExistAttachments()
                        && !titles.contains("应聘材料")) {
                        // Inserted just before the last tab, so operation records stays last. With
                        // the original resume present, the order becomes [标准简历, 原始简历, 应聘材料, 操作记录].
                        titles.add(titles.size() - 1, "应聘材料");
                        fragments.add(fragments.size() - 1,
                            InterviewMaterialFragment.newInstance(candidateId));
                        PagerAdapter adapter = viewPager.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            viewPager.setOffscreenPageLimit(titles.size() - 1);
                        }
                        magicIndicator.getNavigator().notifyDataSetChanged();
                    }

                    // Runs last so it sees the status just taken from the server.
                    refreshButtonVisibility();
                }

                @Override public void onError(@NonNull Throwable e) {
                    // On failure, the header, tabs and buttons keep whatever a previous load
                    // showed.
                    showToast("请求失败");
                }

                @Override public void onComplete() {}
            });
    }

    /**
     * 根据 candidateStatus 判断按钮显示隐藏
     */
    private void refreshButtonVisibility() {
        // Statuses 2 and 3 get no actions at all, whatever startType is.
        if (candidateStatus == 2 || candidateStatus == 3) {
            moveButton.setVisibility(View.GONE);
            interviewButton.setVisibility(View.GONE);
            weedOutButton.setVisibility(View.GONE);
            evaluateButton.setVisibility(View.GONE);
        } else {
            // All four buttons are made visible first, and bindButtons then hides the ones its
            // string does not cover. For a startType other than 1 or 2, all four stay visible with
            // their previous text and tags.
            moveButton.setVisibility(View.VISIBLE);
            interviewButton.setVisibility(View.VISIBLE);
            weedOutButton.setVisibility(View.VISIBLE);
            evaluateButton.setVisibility(View.VISIBLE);
            switch (startType) {
                case 1:
                    updateButtonsForStartType1();
                    break;
                case 2:
                    updateButtonsForStartType2();
                    break;
            }
        }
    }

    /**
     * 设置按钮 - startType = 1
     */
    private void updateButtonsForStartType1() {
        // Each string feeds bindButtons: segment one fills the move button and its dropdown, then
        // interview, weed-out and evaluate in turn. Unlike startType 2, new and first-pass
        // candidates here get a more menu with modify and cancel interview.
        switch (candidateStatus) {
            case 10: // 新候选人
                bindButtons(
                    "移动到$14-初选通过$3-面试通过$2:安排面试$4:淘汰$7:更多$9-评价$8-修改面试信息$10-取消面试$11");
                break;
            case 11: // 初选通过
                bindButtons(
                    "移动到$14-新候选人$1-面试通过$2:安排面试$4:淘汰$7:更多$9-评价$8-修改面试信息$10-取消面试$11");
                break;
            case 12:
                // After a 106 refresh event, status 12 drops the more menu and shows evaluate as a
                // plain button.
                if (participantChanged) {
                    bindButtons("移动到$14-面试通过$2-新候选人$1-初选通过$3:安排复试$5:淘汰$7:评价$8");
                } else {
                    bindButtons(
                        "移动到$14-面试通过$2-新候选人$1-初选通过$3:安排复试$5:淘汰$7:更多$9-评价$8-修改面试信息$10-取消面试$11");
                }
                break;
            case 13: // 面试通过
                bindButtons("移动到$14-新候选人$1-初选通过$3:发Offer$6:淘汰$7:更多$9-评价$8-安排复试$5");
                break;
            case 20:
                // Binds revoke-offer to the move button and hides the other three. The move
                // button's text, tag and listener are then replaced, so a tap dispatches
                // clickState 13.
                bindButtons("撤销录用$12");
                BtnInfo btn4 = new BtnInfo("添加到待入职", 13);
                moveButton.setText("添加到待入职");
                moveButton.setTag(btn4);
                // Hides the dropdown marker because this BtnInfo carries no items.
                moveButton.setMoreVisble(View.GONE);
                moveButton.setOnClickListener(createButtonClickListener());
                moveButton.setVisibility(View.VISIBLE);
                break;
            default:
                // Any status not listed hides every button.
                moveButton.setVisibility(View.GONE);
                interviewButton.setVisibility(View.GONE);
                weedOutButton.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置按钮 - startType = 2
     */
    private void updateButtonsForStartType2() {
        // Same layout as startType 1, but without modify or cancel interview. Status 13 still
        // keeps a more menu holding evaluate and second interview.
        switch (candidateStatus) {
            case 10: // 新候选人
                bindButtons("移动到$14-初选通过$3-面试通过$2:安排面试$4:淘汰$7:评价$8");
                break;
            case 11: // 初选通过
                bindButtons("移动到$14-新候选人$1-面试通过$2:安排面试$4:淘汰$7:评价$8");
                break;
            case 12:
                // Status 12 uses the same string that startType 1 uses after a participant change,
                // so participantChanged is not consulted here.
                bindButtons("移动到$14-面试通过$2-新候选人$1-初选通过$3:安排复试$5:淘汰$7:评价$8");
                break;
            case 13: // 面试通过
                bindButtons("移动到$14-新候选人$1-初选通过$3:发Offer$6:淘汰$7:更多$9-评价$8-安排复试$5");
                break;
            case 20:
                bindButtons("撤销录用$12");
                BtnInfo btn4 = new BtnInfo("添加到待入职", 13);
                moveButton.setText("添加到待入职");
                moveButton.setTag(btn4);
                moveButton.setMoreVisble(View.GONE);
                moveButton.setOnClickListener(createButtonClickListener());
                moveButton.setVisibility(View.VISIBLE);
                break;
            default:
                moveButton.setVisibility(View.GONE);
                interviewButton.setVisibility(View.GONE);
                weedOutButton.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @param btnString 格式：移动到$14-初选通过$3-面试通过$2:安排面试$4:淘汰$7:更多$9-评价$8-修改面试信息$10-取消面试$11
     */
    private void bindButtons(String btnString) {
        // Segments split on ':' map to buttons in order. Within a segment, '-' separates the head
        // from its dropdown items, and '$' separates a title from its integer clickState. Titles
        // must therefore not contain ':', '-' or '$', and each part needs an integer after '$', or
        // the split or parse throws.
        String[] btns = btnString.split(":");
        // Trace for '移动到$14-初选通过$3-面试通过$2:安排面试$4:淘汰$7:评价$8': there are four segments. Button 0
        // becomes 移动到 (14) with items 初选通过 (3) and 面试通过 (2). Buttons 1 to 3 get clickStates 4, 7
        // and 8, with no items.
        for (int i = 0; i < buttons.size(); i++) {
            CandidateDetailBtn btn = buttons.get(i);
            // Each button is hidden first, so buttons past the last segment stay hidden. Segments
            // beyond the fourth are ignored.
            btn.setVisibility(View.GONE);
            if (i < btns.length) {
                String[] button = btns[i].split("-");
                BtnInfo btnInfo =
                    new BtnInfo(button[0].split("\\$")[0], Integer.parseInt(button[0].split("\\$")[1]));
                // Items are only set when the segment has parts after its head. The more marker
                // below keys off whether items exist.
                if (button.length > 1) {
                    List<BtnInfo> items = new ArrayList<>();
                    for (int j = 1; j < button.length; j++) {
                        items.add(new BtnInfo(button[j].split("\\$")[0], Integer.parseInt(button[j].split("\\$")[1])));
                    }
                    btnInfo.setItems(items);
                }
                // The last shown button hides its divider line. For example, the single segment
                // '撤销录用$12' leaves button 0 without a line.
                btn.setLineVisible(i == btns.length - 1 ? View.GONE : View.VISIBLE);
                btn.setVisibility(View.VISIBLE);
                btn.setMoreVisble(btnInfo.getItems() != null ? View.VISIBLE : View.GONE);
                btn.setText(btnInfo.getTitle());
                // The click listener reads this tag back to decide the action.
                btn.setTag(btnInfo);
                btn.setOnClick(createButtonClickListener());
            }
        }
    }

    /**
     * 点击按钮
     */
    private View.OnClickListener createButtonClickListener() {
        // Creates a new listener on each call. It holds no state of its own and reads the BtnInfo
        // from the clicked view's tag.
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                BtnInfo btnInfo = (BtnInfo) v.getTag();
                // Closes the options dialog when the click came from one of its items, before the
                // next dialog or screen opens.
                if (btnDialog.getDialog() != null && btnDialog.getDialog().isShowing()) {
                    btnDialog.dismiss();
                }
                switch (btnInfo.getClickState()) {
                    // Cases 1 to 3 map a dropdown choice to a target status: 1 to 10, 2 to 13 and
                    // 3 to 11. The change is applied only after the user confirms.
                    case 1: // 移动到新候选人
                        showConfirmDialog(10, "移动到新候选人",
                            "确定要将候选人的状态从" + candidateInfo.getStateText() + "变更为新候选人？", "已移动到新候选人");
                        break;
                    case 2: // 移动到面试通过
                        showConfirmDialog(13, "移动到面试通过",
                            "确定将候选人状态从" + candidateInfo.getStateText() + "变更为面试通过？", "已移动到面试通过");
                        break;
                    case 3: // 移动到初选通过
                        showConfirmDialog(11, "移动到初选通过",
                            "确定将候选人状态从" + candidateInfo.getStateText() + "变更为初选通过？", "已移动到初选通过");
                        break;
                    case 4: // 安排面试
                        // Builds the interview-arrangement web URL from the app's web base URL,
                        // with record, candidate, mobile and email as query values. It is opened
                        // with a fresh JSON holding only name and position.
                        String arrangeInterviewH5UrlNew =
                            AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/interview-arrange"
                            + "?candidate_record_id=" + recordId + "&candidate_id=" + candidateId
                            + "&candidate_mobile=" + candidateInfo.getCandidateMobile() + "&candidate_email="
                            + candidateInfo.getCandidateEmail();
                        BrowserActivity.startByUpdateInterviewer(context, arrangeInterviewH5UrlNew,
                            buildArrangeInterviewJson(true));
                        break;
                    case 5: // 安排复试
                        // Same page with reexamine=1 for a second interview. No contact fields are
                        // sent.
                        String arrangeReInterviewH5Url =
                            AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/interview-arrange"
                            + "?candidate_record_id=" + recordId + "&candidate_id=" + candidateId
                            + "&reexamine=1";
                        BrowserActivity.startByUpdateInterviewer(context, arrangeReInterviewH5Url,
                            buildArrangeInterviewJson(true));
                        break;
                    case 6: // 发Offer
                        try {
                            // Name and job position are URL-encoded as UTF-8. The ids and contact
                            // fields are appended as they are.
                            String sendOfferH5Url = AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/offer-send/index"
                                + "?candidate_id=" + candidateId + "&candidate_record_id=" + recordId
                                + "&job_position_id=" + candidateInfo.getJobPositionId() + "&candidate_name="
                                + URLEncoder.encode(candidateInfo.getCandidateName(), "utf-8") + "&job_position_name="
                                + URLEncoder.encode(candidateInfo.getJobPositionName(), "utf-8") + "&candidate_mobile="
                                + candidateInfo.getCandidateMobile() + "&candidate_email="
                                + candidateInfo.getCandidateEmail();
                            BrowserActivity.start(context, sendOfferH5Url);
                        } catch (UnsupportedEncodingException e) {
                            // If encoding fails, the stack trace is printed and no page opens.
                            e.printStackTrace();
                        }
                        break;
                    case 7: // 淘汰
                        // Weed-out screen keyed by the application record. Revoke offer (case 12)
                        // uses the same screen with the offer id and 104.
                        CandidateWeedOutActivity.startThis(context, recordId, 101);
                        break;
                    case 8: // 评价
                        CandidateCommentActivity.startThis(context, candidateId, recordId);
                        break;
                    case 9: // 更多
                    case 14: // 移动到
                        // Both the more and move-to entries open the shared options dialog with
                        // this button's items. Item taps get a listener from this same method, so
                        // they arrive back in this switch through cases 1 to 3, 5, 8, 10 or 11.
                        btnDialog.show(context.getSupportFragmentManager(), "phone");
                        btnDialog.initBtn(btnInfo.getItems(), createButtonClickListener());
                        break;
                    case 10: // 修改面试信息
                        try {
                            // Editing an existing arrangement passes interviewerId as id. The JSON
                            // comes from the stored arrangement, which holds fetched details only
                            // once loadArrangeInterviewInfo has returned.
                            String modifyInterviewH5Url =
                                AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/interview-arrange" + "?id="
                                    + interviewerId + "&candidate_id=" + candidateId + "&candidate_record_id="
                                    + recordId + "&candidate_name="
                                    + URLEncoder.encode(candidateInfo.getCandidateName(), "utf-8") + "&position_name="
                                    + URLEncoder.encode(candidateInfo.getJobPositionName(), "utf-8")
                                    + "&candidate_mobile=" + candidateInfo.getCandidateMobile() + "&candidate_email="
                                    + candidateInfo.getCandidateEmail();
                            BrowserActivity.startByUpdateInterviewer(context, modifyInterviewH5Url,
                                buildArrangeInterviewJson(false));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 11: // 取消面试
                        // Cancel interview is handed to the reason screen with 3 and the
                        // arrangement id.
                        ContractReasonActivity.startThis(context, 3, interviewerId);
                        break;
                    case 12: // 撤销录用
                        CandidateWeedOutActivity.startThis(context, candidateInfo.getOfferId(), 104);
                        break;
                    case 13: // 添加至待入职
                        // 100 is not a candidate status here. updateCandidateStatus treats it as
                        // the signal to send the employee-creation request instead.
                        showConfirmDialog(100, "添加到待入职", "添加成功后，该候选人将会成为待入职人员，确定要添加吗？", "添加到待入职成功");
                        break;
                }
            }
        };
    }

    /**
     * 根据状态切换候选人状态
     * 
     * @param status 候选人状态
     * @param msg 提示信息
     */
    private void updateCandidateStatus(int status, final String msg) {
        // Loading is shown here and dismissed in onComplete or onError.
        showLoading();
        // A single boolean chooses the request. Status 100 calls createEmployee with the offer id;
        // any other value updates this one record to the given status, for example 13 from case 2.
        Observable.just(status == 100) // 是否是入职流程
            .flatMap(
                new Function<Boolean, ObservableSource<ApiResponse<Object>>>() { // 是入职流程 - 调用入职接口
                    @Override public ObservableSource<ApiResponse<Object>> apply(@NonNull Boolean isEntry) throws Exception {
                        return isEntry ? ApiEHR.getInstance().createEmployee(candidateInfo.getOfferId())
                            : ApiEHR.getInstance().updateCandidateStatus(new String[] {recordId}, status);
                    }
                })
            .map(new ServerResponseFunc<>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new Observer<Object>() {
                @Override public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override public void onNext(Object data) {
                    // On success, shows the caller's message, reloads the record so the buttons
                    // follow the new status, then tells other screens to refresh.
                    showToast(msg);
                    loadCandidateRecord();
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CANDIDATE_OPERATION_SUCCESS));
                }

                @Override public void onError(Throwable e) {
                    dismissLoading();
                    showToast("操作失败");
                }

                @Override public void onComplete() {
                    dismissLoading();
                }
            });
    }

    /**
     * @param isCreate 是否是新增安排面试
     * @return json 数据
     */
    private String buildArrangeInterviewJson(boolean isCreate) {
        // A new arrangement gets a fresh object carrying only name and position, serialized with
        // the app component's Gson.
        if (isCreate) {
            ArrangeInterviewInfo newInfo = new ArrangeInterviewInfo();
            newInfo.setCandidate_name(candidateInfo.getCandidateName());
            newInfo.setJob_position_name(candidateInfo.getJobPositionName());
            return AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                .gson()
                .toJson(newInfo);
        } else {
            // An edit reuses the fetched arrangement, or an empty one if none has arrived. Name
            // and position are overwritten from the current record, which also changes the stored
            // field.
            if (arrangeInterviewInfo == null) {
                arrangeInterviewInfo = new ArrangeInterviewInfo();
            }
            arrangeInterviewInfo.setCandidate_name(candidateInfo.getCandidateName());
            arrangeInterviewInfo.setJob_position_name(candidateInfo.getJobPositionName());
            return AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                .gson()
                .toJson(arrangeInterviewInfo);
        }
    }

    /**
     * 加载面试信息安排详情
     */
    private void loadArrangeInterviewInfo() {
        // The arrangement is only used by modify interview, and only the startType 1 button
        // strings offer that action.
        if (startType == 2) {
            return;
        }
        compositeDisposable.add(ApiEHR.getInstance()
            .getArrangeInterviewInfo(interviewerId)
            .map(new ServerResponseFunc<>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new Consumer<ArrangeInterviewInfo>() {
                @Override public void accept(ArrangeInterviewInfo info) throws Exception {
                    CandidateDetailTwoActivity.this.arrangeInterviewInfo = info;
                }
            }));
    }

    /**
     * @param name 候选人名称
     */
    private void loadPinyin(String name) {
        // Fetches the pinyin for the given name and shows its full form. Called on every record
        // load.
        compositeDisposable.add(ApiEHR.getInstance()
            .getPinYin(name)
            .map(new ServerResponseFunc<>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new Consumer<PinYinBean>() {
                @Override public void accept(PinYinBean bean) throws Exception {
                    pinyinTextView.setText(bean.getFull_pinyin());
                }
            }));
    }

    /**
     * Confirm dialog that cannot be dismissed by back or outside touch. Only its confirm callback
     * calls updateCandidateStatus.
     */
    private void showConfirmDialog(final int status, String title, String content, final String msg) {
        new MessageDialog.Builder(this).setTitle(title)
            .setMessage(content)
            .setCancel(R.string.view_cancel)
            .setConfirm(R.string.view_confirm)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setListener(new MessageDialog.OnListener() {
                @Override public void onConfirm(BaseDialog dialog) {
                    updateCandidateStatus(status, msg);
                }
            })
            .show();
        // Also dismisses the options dialog if it is still showing behind the new confirm dialog.
        if (btnDialog.getDialog() != null && btnDialog.getDialog().isShowing()) {
            btnDialog.dismiss();
        }
    }

    /**
     * 添加参与人
     *
     * @param employeeDetails 添加参与人
     */
    private void addParticipant(List<ParticipantsInfo> employeeDetails, ParticipantsInfo participantsInfo) {
        // Exactly one source is used: the list when it is non-null, otherwise the single
        // participant, which must then be non-null.
        List<String> employee_ids = new ArrayList<>();
        if (employeeDetails != null) {
            for (ParticipantsInfo info : employeeDetails) {
                employee_ids.add(info.getId());
            }
        } else {
            employee_ids.add(participantsInfo.getId());
        }
        // The second argument is 1 for a list and 2 for a single pick. A successful response is
        // ignored; only failure is reported.
        compositeDisposable.add(ApiEHR.getInstance()
            .addParticipant(recordId, employeeDetails != null ? 1 : 2, employee_ids)
            .subscribeOn(Schedulers.io())
            .map(new ServerResponseFunc<>())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new Consumer<Object>() {
                @Override public void accept(Object objResp) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    showToast("添加失败");
                }
            }));
    }

    /**
     * Event-bus handler. The employee-select and 98 events add participants, while the grouped
     * codes reload the record and rebroadcast a candidate-operation refresh.
     */
    @Subscribe public void onRefresh(RefreshEvent event) {
        switch (event.getCode()) {
            case RefreshEvent.REFRESH_EMPLOYEE_SELECT_SUCCESS:
                EmployeeDetail ed = (EmployeeDetail) event.getObjBean();
                if (ed != null) {
                    ParticipantsInfo info = new ParticipantsInfo();
                    info.setId(ed.getId());
                    info.setName(ed.getEmpName());
                    info.setAvatar(ed.getHeadImgUrl());
                    // The participant is built from the selected employee's id, name and avatar,
                    // but only the id is sent by addParticipant.
                    info.setDelete(true);
                    addParticipant(null, info);
                }
                break;
            case 98:
                // The event's object is cast, unchecked, to a participant list.
                List<ParticipantsInfo> infos = (List<ParticipantsInfo>) event.getObjBean();
                addParticipant(infos, null);
                break;
            case RefreshEvent.REFRESH_WEED_OUT_COMPLETE:
            case RefreshEvent.REFRESH_CANDIDATE_COMMENT_COMPLETE:
            case RefreshEvent.REFRESH_UNDO_EMPLOYED_COMPLETE:
            case 106:
            case 118:
                // Only code 106 sets participantChanged. From then on it alters the status-12
                // buttons under startType 1.
                if (event.getCode() == 106) {
                    participantChanged = true;
                }
                loadCandidateRecord();
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CANDIDATE_OPERATION_SUCCESS));
                break;
            default:
                break;
        }
    }

    /**
     * 设置指示器
     */
    private void setupIndicator() {
        // Adjust mode spreads the titles across the full width of the bar.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() {
                // Read live from titles, so tabs inserted later are counted once the navigator is
                // notified.
                return titles.size();
            }

            @Override public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.c0BB27A));
                indicator.setRoundRadius(DensityUtils.dip2px(context, 2));
                indicator.setLineHeight(DensityUtils.dip2px(context, 2));
                return indicator;
            }

            @Override public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(getResources().getColor(R.color.c1C2438));
                titleView.setSelectedColor(getResources().getColor(R.color.c0BB27A));
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Tapping a title moves the pager, and the pager listener below then moves
                        // the indicator in step.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 设置手机邮箱点击事件
     */
    private void setContactClickListeners() {
        // Both views are handled by this activity's onClick, which switches on the view id.
        phoneTextView.setOnClickListener(this);
        emailTextView.setOnClickListener(this);
    }

    /**
     * 设置viewpager
     */
    private void setupViewPager() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override @NonNull public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override public int getCount() {
                return fragments.size();
            }

            // Only the operation-records page reports POSITION_NONE. After an insert before it,
            // the pager rebuilds that page at its new index, while every other page keeps its
            // position.
            @Override public int getItemPosition(@NonNull Object object) {
                if (object instanceof CandidateOperationRecordsFragment) {
                    return POSITION_NONE;
                } else {
                    return POSITION_UNCHANGED;
                }
            }
        });
        // Forwards pager scroll and selection to the indicator so the underline follows swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        // 预加载全部页面
        viewPager.setOffscreenPageLimit(titles.size() - 1);
    }

    /**
     * Handles the header contact views. It reads the displayed text, so a tap does something only
     * after a record load has filled the field.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_head_phone) { // 拨打电话
            String phone = phoneTextView.getText().toString();
            // An empty phone field makes the tap do nothing.
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            EmployeeDetail ed = new EmployeeDetail();
            ed.setMobile(phone);
            // The phone dialog takes an EmployeeDetail, so only its mobile is filled in.
            new PhoneDialog(ed).show(context.getSupportFragmentManager(), "phone");
        } else if (id == R.id.tv_head_email) { // 发送邮件
            String email = emailTextView.getText().toString();
            if (TextUtils.isEmpty(email)) {
                return;
            }
            // Asks for a mail app through a mailto address. If no app can handle it, a toast is
            // shown instead of a crash.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("message/rfc822");
            intent.setData(Uri.parse("mailto:" + email));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast("未发现邮件客服端");
            }
        }
    }

    /**
     * @param interviewerId 面试安排ID
     * @param candidateId 候选人ID
     * @param recordId 应聘记录ID
     * @param candidateStatus 候选人状态
     */
    public static void start(Context context, @Nullable String candidateId, @Nullable String recordId,
        @Nullable String interviewerId, int candidateStatus, int startType) {
        // These extra keys must match the ones read in initView. If a key is missing, initView
        // falls back to null ids, status 0 and startType 2.
        Intent intent = new Intent(context, CandidateDetailTwoActivity.class);
        intent.putExtra("candidateId", candidateId);
        intent.putExtra("recordId", recordId);
        intent.putExtra("interviewerId", interviewerId);
        intent.putExtra("candidateStatus", candidateStatus);
        intent.putExtra("startType", startType);
        context.startActivity(intent);
    }
}
