/*
 * Lets the user write a discussion comment on a candidate record, choose colleagues to mention,
 * and post it. onCreate reads the candidate and record ids that startThis put in the intent.
 * refreshButtons then draws the participants list into the flexbox, always ending with an "add"
 * placeholder. Tapping the placeholder opens the leader selection screen, and its result comes
 * back through refreshData as a RefreshEvent. doSubmit gathers the real participants, fetches the
 * current user's name, and then posts the comment; the submitting flag stops a second post while
 * one is running.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.helper.EventBusUtils;
import app.util3.ManagerInit;
import app.util4.EhrUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltafen.ehrcommon.view.edit.MultiLineInputView;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.ParticipantsInfo;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.ehr.widget.candidate.CommentEmpBtn;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 讨论候选人的评论页
 */
public class CandidateCommentActivity extends BaseActivity {

    @BindView(R.id.candidate_comment_btn_title)
    public TextView mBtnTitle;
    @BindView(R.id.candidate_comment_btn_layout)
    public FlexboxLayout mBtnLayout;
    @BindView(R.id.candidate_comment_title)
    public TitleBar mTitleBar;
    @BindView(R.id.candidate_comment_input)
    public MultiLineInputView mInputText;
    @BindView(R.id.candidate_comment_btn)
    public BorderRadiusButton mBtn;

    /**
     * Selected people plus the add placeholder. After each refreshButtons call the placeholder is
     * the last element, and refreshData depends on that.
     */
    public List<ParticipantsInfo> participants;
    public String candidateId;
    public String candidateRecordId;
    /**
     * True from the start of a post until the API calls back with success or failure.
     */
    public boolean submitting;

    /**
     * The extra keys "id" and "c_id" must match the keys onCreate reads.
     */
    public static void startThis(Context context, String candidate_id, String candidate_record_id) {
        Intent intent = new Intent(context, CandidateCommentActivity.class);
        intent.putExtra("id", candidate_id);
        intent.putExtra("c_id", candidate_record_id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_comment);
        ButterKnife.bind(this);
        candidateId = getStringExtra("id");
        candidateRecordId = getStringExtra("c_id");
        mTitleBar.setTitle("讨论候选人");
        // Puts a colored "@ " prefix, built as HTML by EhrUtils, in front of the plain label text.
        mBtnTitle.setText(
                Html.fromHtml(EhrUtils.getHtmlFormatTextColor("#80848F", "@ ") + "提醒谁关注")
        );
        mInputText.setInputHint("在这里与同事讨论候选人，@后TA会收到通知");
        // The list must exist before refreshButtons runs, because that method appends the
        // placeholder to it.
        participants = new ArrayList<>();
        //添加 添加按钮
        refreshButtons();
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                doSubmit();
            }
        });
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Subscribe
    public void refreshData(RefreshEvent refreshEvent) {
        // Events with other codes are ignored.
        switch (refreshEvent.getCode()) {
            case RefreshEvent.REFRESH_CANDIDATE_COMMENT_LEADER_SELECT_SUCCESS:
                // 去掉末尾的添加按钮，追加选中的人员
                participants.remove(participants.size() - 1);
                // The cast assumes the event's object is a List<ParticipantsInfo>. For example,
                // [A, add] plus selected [B, C] becomes [A, B, C], and refreshButtons then makes
                // it [A, B, C, add].
                participants.addAll((List<ParticipantsInfo>) refreshEvent.getObjBean());
                refreshButtons();
                break;
        }
    }

    private void doSubmit() {
        String inputText = mInputText.getInputText().trim();
        // The emptiness check uses the trimmed text, so input made only of spaces is rejected.
        if (TextUtils.isEmpty(inputText)) {
            showToast("请输入评价内容");
            return ;
        }
        // This check comes after the empty-text check, so a toast for empty input still appears
        // while a post is running.
        if (submitting) {
            return ;
        }
        submitting = true;
        showLoading();
        final HashMap<String, Object> map = new HashMap<>();
        List<String> participant_ids = new ArrayList<>();
        String participantsName = "";
        // Placeholder entries are skipped, so only real people are sent.
        for (ParticipantsInfo item : participants) {
            if (!item.isAddItem()) {
                participant_ids.add(item.getId());
                participantsName += "@" + item.getName();
            }
        }
        map.put("candidate_id", candidateId);
        map.put("candidate_record_id", candidateRecordId);
        map.put("participant_ids", participant_ids);
        // Mention names are joined directly in front of the untrimmed input with no separator. For
        // example, participants Li and Wang with the text "ok" give "@Li@Wangok".
        map.put("comment", participantsName + mInputText.getInputText());

        // The user name is added to the map only once the user info arrives, which is why map is
        // final and shared with the callback.
        ManagerInit.getInstance().getUserInfo(new ManagerInit.UserInfoCallback() {
            @Override public void onSuccess(UserInfo info) {
                map.put("name", info.getName());
                ApiEHR.getInstance().postApiData("/recruitment/api/candidate_record_comment/", map, new IApiCallBack<ApiResultElement>() {
                    @Override public void onFailure(String str) {
                        showToast(str);
                        dismissLoading();
                        // Clearing the flag lets the user try again after an error.
                        submitting = false;
                    }

                    @Override public void onSuccess(ApiResultElement obj) {
                        dismissLoading();
                        submitting = false;
                        // Tells other subscribers that a comment was posted, then closes this
                        // screen.
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CANDIDATE_COMMENT_COMPLETE));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 刷新提醒人员按钮列表
     */
    private void refreshButtons() {
        // Each call appends a new placeholder. Callers must remove the previous one first, as
        // refreshData does; otherwise the list would hold two placeholders.
        ParticipantsInfo addTag = new ParticipantsInfo();
        addTag.setAddItem(true);
        //添加按钮
        participants.add(addTag);
        //删除所有子View
        mBtnLayout.removeAllViews();
        //添加子View
        for (final ParticipantsInfo participant : participants) {
            CommentEmpBtn employeeBtn = new CommentEmpBtn(this);
            employeeBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (participant.isAddItem()) {
                        // Passes the current list, placeholder included, together with request
                        // code 102 and the record id to the selection screen.
                        CandidateSelectLeaderActivity.startThis(context, participants, 102, candidateRecordId);
                    } else {//删除子View
                        removeParticipantView(v, participant.getId());
                    }
                }
            });
            //数据绑定
            if (!participant.isAddItem()) {
                employeeBtn.setName(participant.getName(), participant.getId());
            } else {
                employeeBtn.isAddBtn(true);
            }
            //添加子View
            mBtnLayout.addView(employeeBtn);
        }
    }


    /**
     * Removes the tapped button without a layout pass, then removes the first participant whose id
     * matches and asks for a relayout. Stopping right after the removal ends the loop before the
     * list is iterated again after being changed. If no id matches, the view is still removed but
     * no relayout is requested.
     */
    private void removeParticipantView(View view, String id) {
        mBtnLayout.removeViewInLayout(view);
        for (ParticipantsInfo participant : participants) {
            if (id.equals(participant.getId())) {
                participants.remove(participant);
                mBtnLayout.requestLayout();
                break;
            }
        }
    }

}
