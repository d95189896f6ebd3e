/*
 * Inflates a button row into this LinearLayout and binds its label, arrow icon and divider through
 * ButterKnife, then exposes setters that fill or restyle those views. initData sets the label from
 * a BtnInfo and shows the arrow only when that info carries items. The other setters then override
 * single properties, and setOnClick listens on the whole widget.
 */
package com.dravivex.ehr.widget.candidate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.entity.BtnInfo;
import com.dravivex.oldehr.R;

public class CandidateDetailBtn extends LinearLayout {

    @BindView(R.id.view_candidate_detail_btn_text)
    public TextView mBtnText;
    @BindView(R.id.view_candidate_detail_btn_more)
    public ImageView mMore;
    @BindView(R.id.view_candidate_detail_btn_line)
    public View mSplitLine;

    /**
     * Inflating with this view as parent attaches the layout and returns the parent, so rootView
     * is this widget itself and a click anywhere on it reaches setOnClick's listener.
     */
    public View rootView;
    public BtnInfo btnInfo;

    public CandidateDetailBtn(Context context) {
        this(context, null);
    }

    public CandidateDetailBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Binding runs in the constructor, so the bound fields are set before any setter is
        // called. The one-argument constructor delegates here with null attributes, so both paths
        // bind.
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_candidate_detail_btn, this);
        ButterKnife.bind(this, rootView);
    }

    public void initData(BtnInfo info) {
        mBtnText.setText(info.getTitle());
        // For example, null items or an empty list hide the arrow (GONE), while a list with one
        // item shows it.
        mMore.setVisibility(info.getItems() != null && info.getItems().size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setMoreVisble(int v) {
        mMore.setVisibility(v);
    }

    public void setText(String str) {
        mBtnText.setText(str);
    }

    public void setTextColor(int c) {
        mBtnText.setTextColor(c);
    }

    public void setLineVisible(int v) {
        mSplitLine.setVisibility(v);
    }

    public void setOnClick(View.OnClickListener clickListener) {
        rootView.setOnClickListener(clickListener);
    }
}
