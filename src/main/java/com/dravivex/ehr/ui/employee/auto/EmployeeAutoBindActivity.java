/*
 * Lists employee bind and unbind events page by page and shows how many employees are bound.
 * getData requests pageSize rows for the current mPage, appends them to the inherited mData and
 * refreshes BindContentAdapter. loadBindCount puts the bound count into promptView, and
 * pull-to-refresh runs loadBindCount again. In demo mode neither method makes a request. initView
 * must run first, since both methods use the views and the adapter it sets up.
 */
package com.dravivex.ehr.ui.employee.auto;

import app.helper.DateUtils2;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.AppGlobalConfiguration;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeBindDynamic;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动绑定页面
 *
 */
public class EmployeeAutoBindActivity extends BaseListActivity<EmployeeBindDynamic> {
    public TitleBar titleBar;
    public TextView promptView;
    /**
     * Rows asked for per request, sent with mPage to getEmployeeBindDynamic.
     */
    public final int pageSize = 20;
    public LayoutInflater inflater;
    public BindContentAdapter adapter;

    @Override
    public void getData() {
        // Demo mode passes null instead of server data, refreshes the list and turns off
        // load-more, so no request is made.
        if (AppGlobalConfiguration.isDemo()) {
            loadDataOnSuccess(null);
            adapter.notifyDataSetChanged();
            mRecyclerView.setCanLoadingMore(false);
            return;
        }
        showLoadingDialog();
        ApiEHR.getInstance().getEmployeeBindDynamic(pageSize, mPage, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String str) {
                showToast(str);
                getDataComplete();
            }

            @Override
            public void onSuccess(ApiResultElement resultElement) {
                mTotalPage = 1;
                List<EmployeeBindDynamic> bindDynamics = resultElement.getDataArrayList("objects", EmployeeBindDynamic.class);
                // loadDataOnSuccess gets the new rows before they are appended to mData; the
                // adapter reads mData directly.
                loadDataOnSuccess(bindDynamics);
                mData.addAll(bindDynamics);
                adapter.notifyDataSetChanged();
                // The bound-count prompt is hidden while the list is empty and shown once it has
                // at least one row.
                promptView.setVisibility(mData.size() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_auto_bind;
    }

    @Override
    public void initView() {
        inflater = getLayoutInflater();
        titleBar = $T(R.id.employee_auto_bind_title);
        // These views must be looked up before initData, which sets their title, adapter and
        // handlers.
        mRecyclerView = $T(R.id.employee_auto_bind_content);
        promptView = $T(R.id.employee_auto_bind_prompt);
        initData();
    }

    private void initData() {
        titleBar.setTitle("绑定动态");
        // mData is created before the adapter is attached, so getItemCount has a list to measure.
        mData = new ArrayList<>();
        adapter = new BindContentAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "暂无绑定动态", "请到蓝鲸办公网站端邀请绑定，绑定动态可在这里查看");
        setNormalRefresh();
        setNormalLoadMore();
        setOnRefreshData(new RefreshCallback() {
            @Override
            public void onRefresh() {
                loadBindCount();
            }
        });

        // The first page and the bound count are fetched right away as two separate requests.
        getData();
        loadBindCount();
    }

    private void loadBindCount() {
        if (AppGlobalConfiguration.isDemo()) {
            promptView.setVisibility(View.GONE);
            return;
        }
        ApiEHR.getInstance().getEmployeeBindNum(new IApiCallBack<ApiResultElement>() {
            // A failed count request is ignored, and promptView keeps its previous text.
            @Override
            public void onFailure(String str) {

            }

            @Override
            public void onSuccess(ApiResultElement resultElement) {
                // Html.fromHtml renders the wechat_emp_count value in the highlight color inside
                // the prompt sentence.
                promptView.setText(Html.fromHtml("请到蓝鲸办公网站端邀请绑定，已绑定<font color=#ffa800>" + resultElement.getDataStr("wechat_emp_count") + "</font>人"));
            }
        });
    }


    public class BindContentAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindContentViewHolder(inflater.inflate(R.layout.item_employee_auto_bind_content, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BindContentViewHolder bindContentViewHolder = (BindContentViewHolder) holder;
            EmployeeBindDynamic dynamic = mData.get(position);
            String name = dynamic.getEmpName();
            // The avatar label is the whole name when it has fewer than 3 characters and otherwise
            // its last two: ABCD gives CD, while AB stays AB.
            bindContentViewHolder.mHeadName.setText(name.length() < 3 ? name : name.substring(name.length() - 2));
            bindContentViewHolder.mName.setText(name);
            bindContentViewHolder.mBindState.setText(dynamic.isBound() ? "已绑定" : "已解除绑定");
            // Bound rows get the secondary color and unbound rows the gray button color.
            bindContentViewHolder.mBindState.setTextColor(dynamic.isBound() ? getResources().getColor(R.color.secondary_color) : getResources().getColor(R.color.btn_gray));
            bindContentViewHolder.mDate.setText(DateUtils2.getFormatDateTimeLongStr(dynamic.getAddDt()));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    public class BindContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_employee_auto_bind_header_name)
        public TextView mHeadName;
        @BindView(R.id.item_employee_auto_bind_name)
        public TextView mName;
        @BindView(R.id.item_employee_auto_bind_state)
        public TextView mBindState;
        @BindView(R.id.item_employee_auto_bind_date)
        public TextView mDate;

        public BindContentViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are set before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }

}
