/*
 * Fills a candidate header from a CandidateInfo: the name, a status badge, the job, a description
 * and a wrapping row of tag labels. Only the two-argument constructor, which is used when
 * inflating from XML, inflates and binds the layout; the one-argument constructor leaves every
 * bound field null. initCandidateInfo sets text, colors and visibilities, and it derives the
 * divider from the description and labels. setShowState(MODE_SIMPLE) hides the pinyin, job,
 * divider and labels. Call it after initCandidateInfo, because initCandidateInfo sets the divider
 * and label visibility again.
 */
package com.dravivex.ehr.widget.candidate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.entity.CandidateInfo;
import com.dravivex.ehr.entity.CandidateJob;
import com.dravivex.ehr.util.RecruitStatus;
import com.dravivex.oldehr.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class CandidateDetailHead extends LinearLayout {

  @BindView(R.id.view_candidate_head_name_py) public TextView mNamePy;
  @BindView(R.id.view_candidate_head_name) public TextView mName;
  @BindView(R.id.view_candidate_head_state) public TextView mState;
  @BindView(R.id.view_candidate_head_job) public TextView mJob;
  @BindView(R.id.view_candidate_head_line) public View mLine;
  @BindView(R.id.view_candidate_head_desc) public TextView mDesc;
  @BindView(R.id.view_candidate_head_label) public FlexboxLayout mLabels;
  @BindView(R.id.view_candidate_head_video) public ImageView mHeadVideo;

  public final static int MODE_FULL = 1;//完全展示
  public final static int MODE_SIMPLE = 2;//缺省模式 隐藏拼音、职位、分割线与标签

  public CandidateDetailHead(Context context) {
    super(context);
  }

  public CandidateDetailHead(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    View head = LayoutInflater.from(context).inflate(R.layout.view_condidate_head, this);
    ButterKnife.bind(this, head);
  }

  public void initCandidateInfo(CandidateInfo candidateInfo) {
    mName.setText(candidateInfo.getCandidate().getName());
    // The filter-eliminated, interview-eliminated and gave-up statuses give the badge the
    // text_tips_7 color background. Every other status gets blu_300.
    if ((candidateInfo.getStatus() == RecruitStatus.FILTERELIMINATE.value())
        || (candidateInfo.getStatus() == RecruitStatus.INTERVIEWELIMINATE.value())
        || (candidateInfo.getStatus() == RecruitStatus.GIVEUPHIRE.value())) {
      mState.setBackgroundResource(R.color.text_tips_7);
    } else {
      mState.setBackgroundResource(R.color.blu_300);
    }
    // The int status is mapped through RecruitStatus.get to its label. An empty label hides the
    // badge, and nothing in this class makes it visible again.
    String statusStr = RecruitStatus.get(candidateInfo.getStatus()).valueOf();
    if (!TextUtils.isEmpty(statusStr)) {
      mState.setText(statusStr);
    } else {
      mState.setVisibility(View.GONE);
    }
    mJob.setText(candidateInfo.getJobPosition().getName());
    String desc = candidateInfo.getShowDescText();
    if (!TextUtils.isEmpty(desc)) {
      mDesc.setText(desc);
      mDesc.setVisibility(View.VISIBLE);
    } else {
      mDesc.setVisibility(GONE);
    }
    // A null or empty tag list hides the label row. Otherwise the row is rebuilt with one label
    // per tag.
    if (candidateInfo.getCandidateTags() != null && candidateInfo.getCandidateTags().size() != 0) {
      mLabels.setVisibility(VISIBLE);
      addLabels(candidateInfo.getCandidateTags());
    } else {
      mLabels.setVisibility(GONE);
    }
    // The divider depends on the visibility just set above. For example, an empty description with
    // two tags gives a visible divider, while an empty description with no tags gives GONE.
    if (mDesc.getVisibility() == VISIBLE || mLabels.getVisibility() == VISIBLE) {
      mLine.setVisibility(VISIBLE);
    } else {
      mLine.setVisibility(GONE);
    }
  }

  public void setShowState(int mode) {
    // MODE_FULL changes nothing and keeps whatever visibility is already set.
    if (mode == MODE_FULL) {

    } else if (mode == MODE_SIMPLE) {
      mNamePy.setVisibility(GONE);
      hideDetails();
    }
  }

  private void hideDetails() {
    mJob.setVisibility(GONE);
    mLine.setVisibility(GONE);
    mLabels.setVisibility(GONE);
  }

  private void addLabels(List<CandidateJob> jobs) {
    // Clearing first keeps repeated calls from piling up labels from earlier candidates.
    mLabels.removeAllViews();
    for (CandidateJob job : jobs) {
      TextView txt = new TextView(getContext());
      txt.setText(job.getName());
      // Padding and margins are raw pixels. setTextSize(12) is in scaled pixels, the default unit
      // of setTextSize(float).
      txt.setPadding(15, 6, 15, 6);
      txt.setBackgroundResource(R.color.ehr_bg);
      txt.setTextColor(getResources().getColor(R.color.text_info_6));
      txt.setTextSize(12);
      mLabels.addView(txt);
      // The layout params are read only after addView, because a new TextView has none until
      // FlexboxLayout gives it default FlexboxLayout.LayoutParams on adding.
      FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) txt.getLayoutParams();
      params.rightMargin = 10;
      params.bottomMargin = 5;
      txt.invalidate();
    }
  }
}
