/*
 * Lists an employee's edit records for one group and opens EmployeeEditDetailActivity to add or
 * change a record. onCreate reads the group key, employee id, title and group type from the
 * intent. loadData then fetches "group_list" through ApiEHR into dataList. The adapter renders
 * each record as coloured, sometimes tappable lines, or a single placeholder row built from the
 * shared emptyItem when there are no records or loading failed. A RefreshEvent handler reloads
 * quietly, and isLoading keeps requests from overlapping.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import app.helper.EventBusUtils;
import app.helper.ApiErrorHandler;
import app.util3.PermissionChecker;
import app.util4.AppUtils;
import statistics.chart.ChartDataBuilder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.EmployeeItem;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.EmployeeEditList;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.dravivex.oldehr.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ConstantConditions")
public class EmployeeEditListActivity extends BaseActivity {

    /**
     * Intent extra keys written by startThis and read back in onCreate; both sides use these same
     * constants.
     */
    public static final String GROUP_TYPE_EXTRA = "group_type";
    //分组Key
    public static String GROUP_KEY_EXTRA = "group_key";
    //员工工号
    public static String EMP_ID_EXTRA = "emp_id";
    //标题
    public static String TITLE_EXTRA = "title";

    /**
     * The adapter treats an item whose view type equals 11 as the placeholder and any other value
     * as a record row, so record items must carry a different view type.
     */
    public final int viewTypeEmpty = 11;

    @BindView(R2.id.employee_edit_list_title)
    public TitleBar mTitleBar;
    @BindView(R2.id.employee_edit_list_content)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.view_watermark)
    public View viewWatermark;


    /**
     * After a load completes, this holds either the fetched records or only emptyItem, because
     * each result handler clears it first.
     */
    public List<EmployeeEditList> dataList;
    /**
     * One placeholder reused across loads. Its image and title are overwritten each time it is
     * shown, and an empty title turns its image into a retry button.
     */
    public EmployeeEditList emptyItem;
    public EditListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LayoutInflater inflater;

    /**
     * Set while a request is in flight. loadData returns early until a response handler clears it.
     */
    public boolean isLoading;

    public String groupKey, empId, title, groupType;//分组key，员工工号，标题，分组类型

    /**
     * Opens the list for one group of one employee; all four values travel as string extras.
     */
    public static void startThis(Context context, String groupType, String groupKey, String empId, String title) {
        Intent intent = new Intent(context, EmployeeEditListActivity.class);
        intent.putExtra(GROUP_KEY_EXTRA, groupKey);
        intent.putExtra(EMP_ID_EXTRA, empId);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(GROUP_TYPE_EXTRA, groupType);
        context.startActivity(intent);
    }

    @Subscribe
    public void RefreshData(RefreshEvent event) {
        // Passes clear=true, so this refresh shows no loading dialog.
        if (event.getCode() == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS) {
            loadData(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_edit_list);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        dataList = new ArrayList<>();
        adapter = new EditListAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The extras must be read before initTitleBar and loadData, which use title, groupKey,
        // empId and groupType.
        empId = getStringExtra(EMP_ID_EXTRA);
        groupKey = getStringExtra(GROUP_KEY_EXTRA);
        title = getStringExtra(TITLE_EXTRA);
        groupType = getStringExtra(GROUP_TYPE_EXTRA);
        emptyItem = new EmployeeEditList();
        // Tagging emptyItem with viewTypeEmpty makes the adapter bind it with EmptyViewHolder and
        // the no-data layout.
        emptyItem.setViewType(viewTypeEmpty);
        initTitleBar();
        loadData(false);
        AppUtils.addWatermark(context, mRecyclerView, viewWatermark);
    }


    /**
     * 初始化標題欄
     */
    private void initTitleBar() {
        mTitleBar.setTitle(title);
        // The add button appears only when groupKey is not "employee_transfer" and the base
        // permission check passes. Without it, rows still open the detail screen.
        if (!"employee_transfer".equals(groupKey) && PermissionChecker.getInstance().checkUserBasePermissionNoAction()) {
            mTitleBar.setRightButton("添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts dataList, so with only the placeholder shown the size is 1 and adding
                    // goes ahead. With ten records the size is 10 and a toast refuses the add.
                    if (dataList.size() >= 10) {
                        showToast("最多可添加10条记录");
                    } else {
                        // Passes an empty record id, where row taps pass item.getRecordId().
                        EmployeeEditDetailActivity.startThis(context, groupType, groupKey, empId, "", title);
                    }
                }
            });
        }
    }

    /**
     * 加载列表数据
     */
    private void loadData(boolean clear) {
        if (isLoading) return;
        isLoading = true;
        // A clear=false load shows a loading dialog and its handlers dismiss it. A clear=true
        // refresh shows none.
        if (!clear) showLoading();
        ApiEHR.getInstance().getEmployeeEditList(groupKey, empId, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                if (!clear) dismissLoading();

                // Hands the failure message with the employee id to ApiErrorHandler. The
                // CodeHandler receives codes it handled, and the FallbackHandler runs when no
                // shared handling applied.
                ApiErrorHandler urlModel = new ApiErrorHandler(context, msg);
                //设置当前员工ID
                urlModel.setEmpId(empId);
                //处理错误消息-统一处理
                urlModel.HandlerFailureMsg(new ApiErrorHandler.CodeHandler() {
                    @Override
                    public void handlerSuccess(int code) {
                        //错误码12006时关闭员工详情页和当前页面
                        if (code == 12006) {
                            EventBusUtils.sendEvent(new CloseActivityEvent(EmployeeDetailActivity.class.getSimpleName()));
                            context.finish();
                        }
                    }
                }, new ApiErrorHandler.FallbackHandler() {
                    @Override
                    public void noHandler() {
                        // Replaces the list with the placeholder and a failure message. Because
                        // that title is not empty, the placeholder image is not clickable.
                        dataList.clear();
                        emptyItem.setImgRes(R.drawable.icon_loading_data_failure);//未能统一处理的异常，正常做订制化处理或者展示原有提示
                        emptyItem.setTitle(getResources().getString(R.string.load_data_failure_retry));//未能统一处理的异常，正常做订制化处理或者展示原有提示
                        dataList.add(emptyItem);
                        adapter.notifyDataSetChanged();
                        isLoading = false;
                    }
                });
            }

            @Override
            public void onSuccess(ApiResultElement data) {
                dataList.clear();
                // "group_list" is the response key of the record array. A null or empty array
                // gives the no-data placeholder instead.
                List<EmployeeEditList> editLists = data.getDataArrayList("group_list", EmployeeEditList.class);
                if (editLists != null && editLists.size() > 0) {
                    dataList.addAll(editLists);
                } else {
                    emptyItem.setImgRes(R.drawable.icon_search_no_data);
                    emptyItem.setTitle("暂无数据");
                    dataList.add(emptyItem);
                }
                adapter.notifyDataSetChanged();
                // clear matches the earlier showLoading call, so the dialog is dismissed only when
                // it was shown.
                if (!clear) dismissLoading();
                isLoading = false;
            }
        });
    }

    public class EditListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // This per-item view type is what onCreateViewHolder receives to choose between the
            // record row and the placeholder layout.
            return dataList.get(position).getViewType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final EmployeeEditList item = dataList.get(position);
            if (item.getViewType() != EmployeeEditListActivity.this.viewTypeEmpty) {
                EditListViewHolder viewHolder = (EditListViewHolder) holder;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Each EmployeeItem of a record becomes one line. A newline follows every line but
                // the last, so three items give three lines with no trailing break.
                int listSize = item.getList().size();
                for (int i = 0; i < listSize; i++) {
                    final EmployeeItem employeeItem = item.getList().get(i);
                    // Abbreviating before the newline is appended keeps the "...." marker on the
                    // same line.
                    String value = abbreviate(employeeItem.getValue());
                    if (i != listSize - 1) {
                        value += "\n";
                    }
                    SpannableString sp = new SpannableString(value);
                    // Colours are hex digits without '#', and an empty colour falls back to
                    // a0a0a0; for example "ff0000" becomes "#ff0000". Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse.
                    String color = TextUtils.isEmpty(employeeItem.getColor()) ? "a0a0a0" : employeeItem.getColor();
                    int textLength = sp.length();
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#" + color)), 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Only items with both an action and a value become clickable, and the click
                    // span covers the same range as the colour span.
                    if (!TextUtils.isEmpty(employeeItem.getAction()) && !TextUtils.isEmpty(employeeItem.getValue())) {
                        sp.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (employeeItem.getAction().startsWith("tel://")) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + employeeItem.getValue());
                                    intent.setData(data);
                                    context.startActivity(intent);
                                } else if (employeeItem.getAction().startsWith("email://")) {
                                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                                    intent.setType("message/rfc822");
                                    intent.setData(Uri.parse("mailto:" + employeeItem.getValue()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                                    // Wrapped so a device with no app for the mailto intent shows
                                    // a toast instead of failing.
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        showToast("未发现邮件客服端");
                                    }
                                }

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Drops the default link underline so clickable lines look like
                                // the plain coloured ones.
                                ds.setUnderlineText(false);
                            }

                        }, 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(sp);
                }
                viewHolder.mContentText.setText(builder);
                viewHolder.mContentText.setMovementMethod(LinkMovementMethod.getInstance()); // 必须调用否则点击无效
                // Set on every bind because holders are recycled, so each row opens the detail
                // screen for its own record id.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmployeeEditDetailActivity.startThis(context, groupType, groupKey, empId, item.getRecordId(), title);
                    }
                });
            } else {
                EmptyViewHolder holder1 = (EmptyViewHolder) holder;
                holder1.mImageView.setImageResource(emptyItem.getImgRes());
                // With an empty title the image retries the load and the tip is blanked. Otherwise
                // the listener is cleared, since a recycled holder may still carry the retry
                // listener.
                if (TextUtils.isEmpty(emptyItem.getTitle())) {
                    holder1.mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(false);
                        }
                    });
                    holder1.mTip.setText("");
                } else {
                    holder1.mImageView.setOnClickListener(null);
                    holder1.mTip.setText(emptyItem.getTitle());
                }


            }

        }

        /**
         * 根据给定固定长度，将字符串多余部分缩略显示
         */
        private String abbreviate(String text) {
            // A position of -1 leaves the text unchanged. Any other position keeps the text before
            // it and appends four dots.
            int position = ChartDataBuilder.getCalculatePosition(46, text);
            if (position != -1) {
                return text.substring(0, position) + "....";
            }
            return text;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 11 gets the no-data layout; every other value gets the record row layout.
            if (viewType != EmployeeEditListActivity.this.viewTypeEmpty) {
                return new EditListViewHolder(inflater.inflate(R.layout.item_employee_edit_list, parent, false));
            } else {
                return new EmptyViewHolder(inflater.inflate(R.layout.view_no_data, parent, false));
            }
        }
    }

    /**
     * Holder for the placeholder row; ButterKnife.bind fills mImageView and mTip from the inflated
     * no-data view.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_no_data_img)
        public ImageView mImageView;
        @BindView(R2.id.tv_no_data_tips)
        public TextView mTip;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a record row; ButterKnife.bind fills mContentText, which onBindViewHolder fills
     * with the coloured lines.
     */
    public class EditListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_employee_edit_list_content)
        public TextView mContentText;

        public EditListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
