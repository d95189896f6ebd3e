/*
 * Shows one list of staff status entries from the EHR API, with date header rows and content rows
 * mixed in a single RecyclerView. onCreate binds the views and creates the empty mData list and
 * the StatusAdapter. It then sets up refresh and load-more and calls getData. On success, getData
 * sets the total page count to 1, passes the result to loadDataOnSuccess and, with mData, to
 * EhrUtils.modificationData, then redraws the adapter. The adapter picks a row layout from each
 * entry's getType value.
 */
package com.dravivex.ehr.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.util4.EhrUtils;
import app.util3.AppUtils;

@Deprecated
public class EmployeeStatusActivity extends BaseListActivity<EmployeeStatus> {
    /**
     * Row type codes compared with EmployeeStatus.getType(); onCreateViewHolder treats any value
     * other than TYPE_DATE as a content row.
     */
    public static final int TYPE_DATE = 55;
    public static final int TYPE_CONTENT = 66;

    @BindView(R.id.v_title)
    public TitleBar mTitleBar;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static final void startThis(Context context) {
        Intent intent = new Intent(context, EmployeeStatusActivity.class);
        context.startActivity(intent);
    }

    public StatusAdapter adapter;
    public LayoutInflater inflater;

    /**
     * 获取员工和人事动态数据
     */
    @Override
    public void getData() {
        // The failure path shows the error message as a toast, then calls getDataComplete.
        this.showLoadingDialog();
        ApiEHR.getInstance().getEmployeeStatus(null, new IApiCallBack<ApiResultList<EmployeeStatus>>() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                getDataComplete();
            }

            @Override
            public void onSuccess(ApiResultList<EmployeeStatus> data) {
                // The result is always treated as a single page, whatever it contains.
                mTotalPage = 1;
                loadDataOnSuccess(data.getData());
                // The fetched list and mData go to EhrUtils.modificationData after
                // loadDataOnSuccess; the full notifyDataSetChanged below then redraws every row.
                EhrUtils.modificationData(data.getData(), mData);
                adapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_status);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        mTitleBar.setTitle("人事动态");
        mRecyclerView = findViewById(R.id.ptr_content);
        mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "您当前没有任何人事动态");
        // mData and the adapter are created before getData runs, so the success callback has a
        // list and an adapter to update.
        mData = new ArrayList<>();
        adapter = new StatusAdapter();
        mRecyclerView.setAdapter(adapter);
        setNormalLoadMore();
        setNormalRefresh();
        getData();
    }

    /**
     * One buffer is shared by every content bind. It is emptied and refilled on each bind, so it
     * holds only the text of the row bound last.
     */
    public final StringBuffer contentBuffer = new StringBuffer();

    public class StatusAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            // Only TYPE_DATE and TYPE_CONTENT rows get filled in onBindViewHolder; any other type
            // gets a content holder that is left unbound.
            return mData.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmployeeStatus data = mData.get(position);
            switch (data.getType()) {
                case TYPE_CONTENT:
                    ContentViewHolder viewHolder = (ContentViewHolder) holder;
                    // The lower connector line shows only when another row follows. With 3 rows,
                    // positions 0 and 1 show it and position 2 hides it.
                    viewHolder.lineDown.setVisibility(mData.size() > position + 1 ? View.VISIBLE : View.GONE);
                    if (contentBuffer.length() > 0) {
                        contentBuffer.delete(0, contentBuffer.length());
                    }
                    contentBuffer.append(data.getContent());
                    viewHolder.contentText.setText(contentBuffer.toString());
                    Log.d("onCLick", data.getContent() + " :" + TextUtils.isEmpty(data.getEmpDetailUrl()));
                    // A row with a detail URL opens EmployeeDetailActivity with the user id that
                    // AppUtils.getUserId takes from that URL; a row without one is made
                    // non-clickable.
                    if (!TextUtils.isEmpty(data.getEmpDetailUrl())) {
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EmployeeDetailActivity.startThis(context, AppUtils.getUserId(data.getEmpDetailUrl()));
                            }
                        });
                    } else {
                        viewHolder.itemView.setClickable(false);
                    }
                    break;
                case TYPE_DATE:
                    DateViewHolder dateViewHolder = (DateViewHolder) holder;
                    dateViewHolder.dateText.setText(data.getAdd_dt());
                    // At position 0 the date row's line is invisible but still takes up its space;
                    // at every other position it is visible.
                    dateViewHolder.line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Any viewType other than TYPE_DATE is inflated with the content layout.
            return viewType != TYPE_DATE ? new ContentViewHolder(inflater.inflate(R.layout.item_home_fragment_content, parent, false)) : new DateViewHolder(inflater.inflate(R.layout.item_home_fragment_date, parent, false));
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public View lineDown;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once, when the holder is created, so each bind reuses them.
            contentText = (TextView) itemView.findViewById(R.id.item_home_fragment_content);
            lineDown = itemView.findViewById(R.id.item_home_fragment_content_line_down);
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public View line;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.item_home_fragment_date);
            line = itemView.findViewById(R.id.item_home_fragment_line);
        }
    }

}
