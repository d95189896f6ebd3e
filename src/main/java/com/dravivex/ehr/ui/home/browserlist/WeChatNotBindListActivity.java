/*
 * Lists employees for one value of isBound, page by page, with a count header row on top and an
 * invite bar on the unbound list. startThis puts isBound into the intent, init reads it back, and
 * initView builds the list, sets the empty tip and the title bar, and calls getData. On each
 * successful page the data list is cleared or appended to, and on the first page an empty
 * JsonObject is inserted at index 0 as the header. The adapter maps position 0 to MHViewHolder and
 * every other position to MViewHolder.
 */
package com.dravivex.ehr.ui.home.browserlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;

import toast.ToastUtils;

import app.util3.JsonUtils;
import app.util3.AppUtils;
import app.util3.NameDrawable;
import app.util3.PermissionChecker;

import app.helper.ImageLoader2;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@Route(path = "/old/employee/WeChatNotBindListActivity")
public class WeChatNotBindListActivity extends BaseListActivity<JsonObject> {

    public NotBindAdapter adapter;
    /**
     * True lists bound employees, hides the invite bar and changes the title; false adds a title
     * button that opens this screen again with true.
     */
    public boolean isBound;
    /**
     * Header count text, shown as "-" until a non-empty page delivers "total_count".
     */
    public String totalCount = "-";
    public FrameLayout inviteLayout;
    public TextView inviteButton;
    /**
     * The default from super.getItemViewType is 0, so this value never clashes with the data rows.
     */
    public final int headerViewType = 1;

    public static void startThis(Context context, boolean isBound) {
        Intent intent = app.util4.AppUtils.getGeneralIntent(context, WeChatNotBindListActivity.class);
        intent.putExtra("isBound", isBound);
        context.startActivity(intent);
    }

    @Override
    public void getData() {
        showLoadingDialog();

        // Loads the page at mPage for the current isBound value; mPage and isLoadingMore belong to
        // BaseListActivity.
        ApiRetrofitImp.getInstance().getWechatNotBoundList(isBound, mPage, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMessage) {
                showToast(errorMessage);
                getDataComplete();
            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                // mTotalPage is refreshed from "totalpage" on every successful page.
                mTotalPage = apiResultElement.getDataInt("totalpage");
                if (!isLoadingMore) {
                    mData.clear();
                }
                for (JsonElement element : apiResultElement.getDataToJsonArray("objects")) {
                    mData.add(element.getAsJsonObject());
                }
                // When the list is reported empty, the invite bar is hidden and no placeholder is
                // inserted, so there is no position 0 for the adapter to treat as the header.
                if (mRecyclerView.showNodataViewByList(mData)) {
                    inviteLayout.setVisibility(View.GONE);
                } else {
                    totalCount = apiResultElement.getDataStr("total_count");
                    // The header row sits only at the top of the first page
                    if (!isLoadingMore) {
                        // With the placeholder at index 0, data rows start at position 1; for
                        // example, a first page of 20 gives 21 entries, and later pages append
                        // after them.
                        mData.add(0, new JsonObject());
                    }
                    inviteLayout.setVisibility(View.VISIBLE);
                    // 邀请员工到自助
                    inviteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int permission = PermissionChecker.getInstance().getSelfServicePermission();
                            // Only the bit with value 4 of the permission mask matters; for
                            // example, a mask of 6 gives 4 and opens the page, while a mask of 3
                            // gives 0 and only shows a toast.
                            if ((permission & 4) <= 0) {
                                ToastUtils.show(R.string.sdk_selfservice_edit_invitation_no_permission);
                            } else {
                                BrowserActivity
                                        .start(context, AppUtils.getH5BaseUrlAndAppMajor() + "staff_self_service/wechat");
                            }
                        }
                    });
                }
                // This runs after the branch above, so the bound list never shows the invite bar,
                // even when the page has data.
                if (isBound) {
                    inviteLayout.setVisibility(View.GONE);
                }
                getDataComplete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_wechat_notbind;
    }

    @Override
    public void init() {
        // initView and getData both read isBound, so it has to be set from the extra before they
        // run.
        isBound = getBooleanExtra("isBound");
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rcv_list);
        inviteLayout = findViewById(R.id.fl_invite);
        inviteButton = findViewById(R.id.tv_invite);
        mData = new ArrayList();
        adapter = new NotBindAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView
                .setNoDataTip(R.drawable.icon_search_no_data, isBound ? "\u6682\u65e0\u5df2\u5f00\u901a\u5458\u5de5\u7aef\u7684\u5458\u5de5" : "\u6682\u65e0\u672a\u5f00\u901a\u5458\u5de5\u7aef\u7684\u5458\u5de5");
        // Refresh and load-more are set up before the first getData call.
        setNormalLoadMore();
        setNormalRefresh();
        getData();
        if (!isBound) {
            getTitleBar().setRightButton("\u5df2\u5f00\u901a", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startThis(context, true);
                }
            });
        } else {
            inviteLayout.setVisibility(View.GONE);
            getTitleBar().setTitle("\u5df2\u5f00\u901a");
        }
    }

    public class NotBindAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header type, which matches getData inserting the
            // placeholder there whenever the list is not empty.
            return position == 0 ? headerViewType : super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == headerViewType) {
                MHViewHolder mhViewHolder = (MHViewHolder) holder;
                // The header reads totalCount and isBound from the activity and never reads the
                // placeholder object; for example, a total_count of "12" fills the single %s.
                mhViewHolder.tvNotbindCount.setText(String.format(isBound ? "\u5df2\u5f00\u901a%s\u4eba" : "\u672a\u5f00\u901a%s\u4eba", totalCount));
            } else {
                JsonObject jsonObject = mData.get(position);
                String name = JsonUtils.getStringForJsonObject(jsonObject, "emp_name");
                String avatar = JsonUtils.getStringForJsonObject(jsonObject, "head_img_url");
                String id = JsonUtils.getStringForJsonObject(jsonObject, "id");
                String dep = JsonUtils.getStringForJsonObject(jsonObject, "dep_name");
                String job = JsonUtils.getStringForJsonObject(jsonObject, "job_title_name");

                MViewHolder viewHolder = (MViewHolder) holder;
                // TextUtils.isEmpty is also true for null, so the name drawable and the label
                // always get a non-null string.
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                NameDrawable drawable = AppUtils.getNameDrawable(WeChatNotBindListActivity.this, name);
                ImageLoader2
                        .loadCircleImage(WeChatNotBindListActivity.this, avatar, viewHolder.sdvAvatar, drawable);
                viewHolder.tvName.setText(name);
                viewHolder.tvDep.setText(AppUtils.getDepJobStr(dep, job));
                // Hidden on every bind because the job title is passed to getDepJobStr for tvDep
                // instead.
                viewHolder.tvJob.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmployeeDetailActivity.startThis(context, id);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type chooses both the layout and the holder class, and onBindViewHolder
            // casts on the same test, so the two must stay in step.
            if (viewType == headerViewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_header_2, parent, false);
                return new MHViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_employee_wechatbind, parent, false);
                return new MViewHolder(view);
            }
        }
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_avatar)
        public ImageView sdvAvatar;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_dep)
        public TextView tvDep;
        @BindView(R.id.tv_job)
        public TextView tvJob;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MHViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header_tips)
        public TextView tvNotbindCount;

        public MHViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
