/*
 * Lists entry employees page by page, using the pull-to-refresh and load-more helpers of
 * BaseListActivity, and shows a total count in the header and a button to add one. init looks up
 * the views and sets up the title bar, then setupList attaches the adapter and starts the first
 * fetch. getData requests the current mPage and appends the returned rows to mData, which
 * EntryAdapter renders. Four RefreshEvent codes reload the list through normalRefresh. Each row
 * opens a detail screen when tapped and an entry-handling screen from its action button.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.CompanyHelper;
import com.dravivex.ehr.common.ToastUtil;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeDetail;
import com.dravivex.ehr.entity.WrapperPagingObjects;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.employee.entry.add.AddWaitEntryEmployeeActivity;
import com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity;
import com.dravivex.ehr.util.UserPermissionManager;
import com.dravivex.ehr.util.StatisticsUtil;
import com.dravivex.ehr.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 入职管理
 */
@ActivityLayout(R.layout.activity_do_entry)
@Deprecated
public class DoEntryActivity extends BaseListActivity<EmployeeDetail> {

    private TitleBar titleBar;
    private Button addButton;
    private TextView totalText;
    private LayoutInflater inflater;

    private DoEntryActivity.EntryAdapter adapter;

    @Override
    public void init() {
        inflater = getLayoutInflater();
        titleBar = $T(R.id.do_entry_title);
        mRecyclerView = $T(R.id.do_entry_content);
        addButton = $T(R.id.do_entry_add);
        totalText = $T(R.id.do_entry_title_total);

        initTitleBar();
        setupList();
        // Puts the watermark over the RecyclerView held inside the custom list widget.
        ToastUtil.addWatermark(context,mRecyclerView.getRecyclerView(),$T(R.id.view_watermark));
    }

    private void initTitleBar() {
        titleBar.setTitle("入职管理");
        titleBar.setRightButton("历史记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //入职历史记录
                EntryHistoryActivity.startThis(context);
            }
        });
    }

    /**
     * 设置RecyclerView
     */
    private void setupList() {
        // mData must exist before the adapter is used, because getItemCount and onBindViewHolder
        // read the field directly and the adapter keeps no copy.
        mData = new ArrayList<>();
        adapter = new EntryAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNoDataTipTitle(R.mipmap.search_no_data, "暂无待入职人员", "点击下方按钮添加待入职");
        setNormalRefresh();
        setNormalLoadMore();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddWaitEntry();
            }
        });

        // The first page is fetched right after setup, without waiting for a refresh gesture.
        getData();
    }

    private void openAddWaitEntry() {
        // The add screen is opened and the statistic recorded only when the base permission check
        // passes; otherwise the tap does nothing here.
        if (UserPermissionManager.getInstance().checkUserBasePermission()) {
            AddWaitEntryEmployeeActivity.startThis(context);
            StatisticsUtil.cntAddWaitEntry(context, "入职管理列表");
        }
    }

    /**
     * 跳转到入职管理
     *
     * @param context
     */
    public static void startThis(Context context) {
        context.startActivity(new Intent(context,
                DoEntryActivity.class));
    }

    @Subscribe
    public void addEmployeeSuccess(RefreshEvent event) {

        // Any of these four codes triggers normalRefresh; every other code is ignored.
        if (event.getCode() == 20 || event.getCode() == RefreshEvent.DO_ENTRY_EMPLOYEE
                || event.getCode() == RefreshEvent.GIVE_UP_ENTRY_EMPLOYEE || event.getCode() == RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO) {
            normalRefresh();
        }
    }

    @Override
    protected void getData() {
        showLoadingDialog();
        // Requests page mPage, which BaseListActivity manages, with two fixed leading arguments.
        ApiClient.getInstance().getEntryEmployeeList(1, 20, mPage, new IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                // On failure mData is left unchanged and getDataComplete ends the loading state.
                getDataComplete();
            }

            @Override
            public void onSuccess(ApiResultSingle<WrapperPagingObjects<EmployeeDetail>> response) {
                // The total page count is stored for the base class's paging, and the header shows
                // the total count from the same response.
                mTotalPage = response.getData().getTotalpage();
                totalText.setText("待入职" + response.getData().getTotalCount() + "人");
                List<EmployeeDetail> data = response.getData().getObjects();
                // loadDataOnSuccess runs before this page's rows are appended, so at that moment
                // mData still holds only the earlier pages.
                loadDataOnSuccess(data);
                mData.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Holder for one row; its five views are filled in by ButterKnife.bind in the constructor.
     */
    class ItemContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_employee_dynamic_record_avatar)
        TextView mAvatar;
        @BindView(R.id.item_employee_dynamic_record_name)
        TextView mName;
        @BindView(R.id.item_employee_dynamic_record_sex)
        ImageView mSex;
        @BindView(R.id.item_employee_dynamic_record_content)
        TextView mContent;
        @BindView(R.id.item_employee_dynamic_record_do)
        TextView mGoDoIt;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every row's action button gets the same fixed label.
            mGoDoIt.setText("办理入职");
        }
    }

    /**
     * 待入职员工的RecycleView adapter
     */
    private class EntryAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemContentViewHolder(inflater.inflate(R.layout.item_employee_dynamic_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EmployeeDetail employeeDetail = mData.get(position);
            ItemContentViewHolder itemHolder = ((ItemContentViewHolder) holder);
            String empName = employeeDetail.getEmpName();
            // The avatar shows a short form of the name: names of three or more characters show
            // their last two, so a four-character name shows its third and fourth characters;
            // shorter names show in full.
            itemHolder.mAvatar.setText(empName.length() >= 3 ? empName.substring(empName.length() - 2) : empName);//设置缩水头像
            itemHolder.mName.setText(employeeDetail.getEmpName());
            //拼接item内容

            String text = CompanyHelper.createDynamicItem("部门", employeeDetail.getDepName()) +
                    CompanyHelper.createDynamicItem("岗位", employeeDetail.getJobTitleName()) +
                    CompanyHelper.createDynamicItem("入职登记表",
                            CompanyHelper.getHtmlFormatTextColor("#787878", "已提交")) +
                    CompanyHelper.createDynamicItem("预计入职日期",
                            TextUtils.isEmpty(employeeDetail.getHireDate()) ? "未填写" : employeeDetail.getHireDate()) +
                    CompanyHelper.createDynamicItem("添加来源", TextUtils.isEmpty(employeeDetail.getAddBy()) ? "自助扫码" : employeeDetail.getAddBy() + "添加", false);
            // The row text is built as HTML and rendered with Html.fromHtml; an empty hire date
            // shows a not-filled text, an empty adder shows the self-scan source, and otherwise
            // the adder's name is followed by an added suffix.
            itemHolder.mContent.setText(Html.fromHtml(text));

            // Listeners are set on every bind because holders are reused, and each listener
            // captures the employeeDetail of its own row.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调到入职员工详情EntryEmployeeDetailActivity
                    EntryEmployeeDetailActivity.startThis(context, employeeDetail.getId(), employeeDetail.getDepId());
                }
            });

            itemHolder.mGoDoIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the entry screen with the whole employee object and records a
                    // statistic that names this list as the source.
                    DoEmployeeEntryActivity.startThis(context, employeeDetail);
                    StatisticsUtil.cntDoEmployeeEntry(context, "入职管理列表");
                }
            });
        }
    }


}
