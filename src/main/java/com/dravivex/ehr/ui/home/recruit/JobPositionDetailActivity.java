/*
 * Shows one recruitment position. onCreate binds the views, reads the position id from the
 * launching intent and attaches an empty list, then getData fetches the position. On success,
 * getData fills positionInfo and appends rows to items: a head row, then a title row and field
 * rows for each group, then a spacer. DetailAdapter draws items by view type, and setBtnLayout
 * sets the bottom buttons from the position status. EventBus refresh events either reload
 * everything or mark the position stopped locally.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeItem;
import com.dravivex.common.sdk.entity.EmployeeItems;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.JobPositionInfo;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.detail.PhoneDialog;
import com.dravivex.ehr.ui.home.PartBarView;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.candidate.CandidateDetailBtn;
import com.dravivex.oldehr.R;

import app.util3.AppUtils;
import ui.item.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 职位详情
 */

@Route(path ="/old/hr/JobPositionDetailActivity")
public class JobPositionDetailActivity extends BaseActivity {
    @BindView(R.id.job_position_title)
    public TitleBar mTitleBar;
    @BindView(R.id.job_position_content)
    public RecyclerView mContent;
    @BindView(R.id.job_position_btn_left)
    public CandidateDetailBtn mLeft;
    @BindView(R.id.job_position_btn_right)
    public CandidateDetailBtn mRight;

    /**
     * items is the adapter's only data source; getItemViewType and onBindViewHolder index it
     * directly, in the order getData appended the rows.
     */
    public DetailAdapter adapter;
    public List<ListItem> items;
    public String positionId;
    /**
     * Set only by a successful getData response; setBtnLayout, bindHeadData, onRefresh and the
     * phone click all read it.
     */
    public JobPositionInfo positionInfo;
    public LayoutInflater inflater;

    /**
     * Stores the id under the "id" extra, the key onCreate reads back; the id then goes into the
     * request path and the web page query strings.
     */
    public static void startThis(Context context, String positionId) {
        Intent intent = new Intent(context, JobPositionDetailActivity.class);
        intent.putExtra("id", positionId);
        context.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_position);
        // Binding must come before any @BindView field is used below; it fills the four fields
        // through JobPositionDetailActivity_ViewBinding.
        ButterKnife.bind(this);
        positionId = getStringExtra("id");
        inflater = LayoutInflater.from(this);
        // inflater and items must exist before the adapter is attached, because DetailAdapter
        // reads both as soon as rows are requested; the list stays empty until getData succeeds.
        items = new ArrayList<>();
        mContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter();
        mContent.setAdapter(adapter);

        mTitleBar.setTitle("职位详情");
        mLeft.setText("编辑");
        mLeft.setMoreVisble(View.GONE);
        mRight.setMoreVisble(View.GONE);

        getData();
    }

    /**
     * Example: id 42 requests /recruitment/api/v2/mobile/job_position/42/. A failure only shows a
     * toast and leaves items unchanged. A success appends rows without clearing items first, so a
     * reload must clear items beforehand, as onRefresh does.
     */
    private void getData() {
        ApiEHR.getInstance().getApiDataNoParams("/recruitment/api/v2/mobile/job_position/" + positionId + "/",
                new IApiCallBack<ApiResultElement>() {
                    @Override public void onFailure(String message) {
                        showToast(message);
                    }

                    @Override public void onSuccess(ApiResultElement resultElement) {
                        positionInfo = resultElement.parseObject(JobPositionInfo.class);
                        // The head row's description comes from getCombineTextFirst and is stored
                        // on positionInfo for bindHeadData.
                        positionInfo.setShowPositionDesc(positionInfo.getCombineTextFirst());
                        setBtnLayout();

                        // Each entry under the objects key is one group, which becomes a title row
                        // followed by one row per field.
                        List<EmployeeItems> arrayList = resultElement.getDataArrayList("objects",
                                EmployeeItems.class);

                        items.add(ListItem.createHeaderType());
                        for (EmployeeItems employeeItems : arrayList) {
                            // The flag is false only for the group titled exactly 职位信息;
                            // onBindViewHolder checks the same literal to hide that bar's spacing.
                            items.add(ListItem.createTitleType(employeeItems.getTitle(),
                                    !employeeItems.getTitle().equals("职位信息")));
                            for (EmployeeItem item : employeeItems.getList()) {
                                if (item.getAction().startsWith("ehr://tel")) {
                                    items.add(
                                            ListItem.createClickItem(item.getTitle(), item.getValue(),
                                                    item.getColor(), 10));
                                } else if (item.getAction().startsWith("ehr://email")) {
                                    items.add(
                                            ListItem.createClickItem(item.getTitle(), item.getValue(),
                                                    item.getColor(), 11));
                                } else {
                                    items.add(ListItem.createItemType(item.getTitle(), item.getValue(),
                                            item.getColor()));
                                }
                            }
                        }
                        setBtnLayout();

                        // A trailing spacer row ends the list, and notifyDataSetChanged redraws
                        // every row.
                        items.add(ListItem.createSpaceType());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The left button opens the web edit page for this position. Status 1 makes the right button a
     * stop-recruiting action, and status 2 makes it a reopen action. Any other status leaves the
     * right button's text, visibility and handler as they were.
     */
    private void setBtnLayout() {
        mLeft.setMoreVisble(View.GONE);
        mRight.setMoreVisble(View.GONE);
        mLeft.setOnClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                BrowserActivity.start(context,
                        AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/position-add?id=" + positionId);
            }
        });
        switch (positionInfo.getStatus()) {
            case 1:
                mRight.setText("停止招聘");
                mRight.setVisibility(View.VISIBLE);
                mRight.setOnClick(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Example: positionId 42 with 7 candidates opens base +
                        // recruitment/position-stop?id=42&num=7. The count is read when the button
                        // is clicked.
                        BrowserActivity.start(context,
                                AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/position-stop?id="
                                        + positionId + "&num=" + positionInfo.getCandidateTotal());
                    }
                });
                break;
            case 2:
                mRight.setText("重新开启招聘");
                mRight.setVisibility(View.VISIBLE);
                mRight.setOnClick(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Reopening goes to the same position-add page as editing, with type=open
                        // added to the query.
                        BrowserActivity.start(context,
                                AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/position-add?id="
                                        + positionId + "&type=open");
                    }
                });
                break;
        }
    }

    /**
     * An edit success clears the rows and reloads from the server. A stop success makes no
     * request: it sets status 2 locally, redraws row 0 and reruns setBtnLayout so the right button
     * becomes reopen. Other codes are ignored.
     */
    @Subscribe public void onRefresh(RefreshEvent event) {
        switch (event.getCode()) {
            case RefreshEvent.REFRESH_EDIT_JOB_POSITION_SUCCESS:
                items.clear();
                getData();
                break;
            case RefreshEvent.REFRESH_STOP_JOB_POSITION_SUCCESS:
                positionInfo.setStatus(2);
                // Row 0 is the first row getData appends, the one from createHeaderType, so only
                // that row is rebound.
                adapter.notifyItemChanged(0);
                setBtnLayout();
                break;
        }
    }

    /**
     * Status 1 shows the recruiting badge on blu_300; every other status, including 2, shows the
     * stopped badge on text_tips_7.
     */
    private void bindHeadData(HeadViewHolder holder) {
        holder.mName.setText(positionInfo.getPositionName());
        holder.mState.setText(positionInfo.getStatus() == 1 ? "招聘中" : "停止招聘");
        if (positionInfo.getStatus() != 1) {
            holder.mState.setBackgroundResource(R.color.text_tips_7);
        } else {
            holder.mState.setBackgroundResource(R.color.blu_300);
        }
        holder.mDesc.setText(positionInfo.getShowPositionDesc());
    }

    /**
     * ButterKnife fills these views through the generated holder binding, which throws if any id
     * is missing from item_job_position_detail_head.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_job_position_name) public TextView mName;
        @BindView(R.id.item_job_position_state) public TextView mState;
        @BindView(R.id.item_job_position_desc) public TextView mDesc;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Section bar for a group title. Its bottom line is hidden once at creation, and its spacing
     * is set on each bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public PartBarView partBar;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            partBar = itemView.findViewById(R.id.pbv);
            partBar.setLineBottomVisible(View.GONE);
        }
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView labelName;
        public TextView labelValue;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelName = itemView.findViewById(R.id.item_label_content_name);
            labelValue = itemView.findViewById(R.id.item_label_content_value);
        }
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Maps ListItem view types to holders: 6 is a section bar, 15 the position head, 10 a spacer,
     * and any other code a label/value row. These codes must match what the ListItem factories in
     * getData produce. onBindViewHolder casts the holder by the same type, so both switches must
     * keep the same mapping.
     */
    public class DetailAdapter extends RecyclerView.Adapter {

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 6:
                    return new HeaderViewHolder(
                            inflater.inflate(R.layout.item_header, parent, false));
                case 15:
                    return new HeadViewHolder(
                            inflater.inflate(R.layout.item_job_position_detail_head, parent, false));
                case 10:
                    return new SpaceViewHolder(
                            inflater.inflate(R.layout.item_space, parent, false));
            }
            return new LabelViewHolder(
                    inflater.inflate(R.layout.item_label_content, parent, false));
        }

        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ListItem listItem = items.get(position);
            switch (listItem.getViewType()) {
                case 6:
                    HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                    viewHolder.partBar.setSpaceViewVisible("职位信息".equals(listItem.getLabel()) ? View.GONE: View.VISIBLE);
                    viewHolder.partBar.setText(listItem.getLabel());
                    break;
                case 15:
                    bindHeadData((HeadViewHolder) holder);
                    break;
                case 10:

                    break;
                default:
                    LabelViewHolder labelHolder = (LabelViewHolder) holder;
                    final String content = listItem.getContent();
                    String label = listItem.getLabel();
                    String colorValue = listItem.getColor();
                    labelHolder.labelName.setText(label);
                    // A recycled holder may have had its name hidden, so visibility is set in both
                    // directions.
                    if (TextUtils.isEmpty(label)) {
                        labelHolder.labelName.setVisibility(View.GONE);
                    } else {
                        labelHolder.labelName.setVisibility(View.VISIBLE);
                    }
                    // A row with empty content shows a blank value in text_title_4 and returns
                    // before any click handling is set.
                    if (TextUtils.isEmpty(content)) {
                        labelHolder.labelValue.setOnClickListener(null);
                        labelHolder.labelValue.setTextColor(
                                context.getResources().getColor(R.color.text_title_4));
                        labelHolder.labelValue.setText("");
                        return;
                    }
                    // Content is rendered as HTML. colorValue must be a string Color.parseColor
                    // accepts, such as #333333, or parseColor throws IllegalArgumentException.
                    labelHolder.labelValue.setText(Html.fromHtml(content));
                    labelHolder.labelValue.setTextColor(Color.parseColor(colorValue));
                    // Only click types 10 and 11 keep the server colour; the default branch
                    // overrides it with text_title_4 and removes any click listener left on a
                    // recycled row.
                    switch (listItem.getClickType()) {
                        case 10:
                            labelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    EmployeeDetail employeeDetail = new EmployeeDetail();
                                    employeeDetail.setMobile(listItem.getContent());
                                    employeeDetail.setEmpName(positionInfo.getName());
                                    PhoneDialog dialog =
                                            new PhoneDialog(employeeDetail);
                                    dialog.show(context.getSupportFragmentManager(), "phone");
                                }
                            });
                            break;
                        case 11:
                            labelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    // Addresses the mail through a mailto URI built from the row
                                    // content; if no app handles it, startActivity throws
                                    // ActivityNotFoundException and a toast is shown instead.
                                    Intent data = new Intent(Intent.ACTION_SENDTO);
                                    data.setType("message/rfc822");
                                    data.setData(Uri.parse("mailto:" + content));
                                    data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    data.addFlags(Intent.FLAG_FROM_BACKGROUND);
                                    try {
                                        context.startActivity(data);
                                    } catch (ActivityNotFoundException e) {
                                        showToast("未发现邮件客服端");
                                    }
                                }
                            });
                            break;
                        default:
                            labelHolder.labelValue.setTextColor(
                                    context.getResources().getColor(R.color.text_title_4));
                            labelHolder.itemView.setOnClickListener(null);
                            break;
                    }

            }
        }

        /**
         * The stored view type is what onCreateViewHolder receives to choose the holder class.
         */
        @Override public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override public int getItemCount() {
            return items.size();
        }
    }
}
