/*
 * Shows a company's employee entry records as a list grouped by date. bindViews finds the
 * pull-to-refresh list and calls setupList, which creates the item list and adapter before the
 * first loadData. When a load succeeds, loadData stores the page count and passes the raw page to
 * showItems. fillItems then appends a header row before each run of records sharing a date prefix.
 * The adapter reads the view type stored on each entry to choose a title or content row. A
 * RefreshEvent naming this class replaces the picture URL of the item at the posted position.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.CompanyHelper;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.entity.EmployeeDetail;
import com.dravivex.ehr.entity.WrapperPagingObjects;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 入职记录
 */
@ActivityLayout(R.layout.fragment_entry_record)
public class EntryRecordFragment extends BaseListFragment<EmployeeDetail> {
  /**
   * Set from the fragment context in bindViews; onCreateViewHolder uses it to inflate rows, so it
   * must exist before any row is created.
   */
  private LayoutInflater inflater;
  private RecordAdapter  adapter;

  public static EntryRecordFragment newInstance() {
    return new EntryRecordFragment();
  }

  @Override protected void bindViews() {
    inflater = LayoutInflater.from(context);
    recyclerView = (PtrRecyclerView) $T(R.id.entry_record_content);
    // Runs only after recyclerView is assigned, because setupList attaches the adapter and the
    // no-data tip to it.
    setupList();
  }

  private void setupList() {
    // items must exist before the adapter is attached, since getItemCount reads its size.
    items = new ArrayList<>();
    adapter = new RecordAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.setNoDataTip(R.mipmap.search_no_data, "无入职记录");

    setupRefresh();
    setupLoadMore();
    // The first fetch starts only after the adapter and the refresh and load-more handlers are in
    // place.
    loadData();
  }

  @Override protected void loadData() {
    // Demo mode fetches nothing: it passes null to showItems and turns load-more off.
    if (MApplication.isDemo()) {
      showItems(null);
      adapter.notifyDataSetChanged();
      recyclerView.setCanLoadingMore(false);
    } else {
      showLoading();
      ApiClient.getInstance().getEntryEmployeeList(2, 30, companyId,
          new IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>>() {
            // A failure only hides the loading indicator and shows the message; items is left
            // unchanged.
            @Override public void onFailure(String msg) {
              hideLoading();
              showToast(msg);
            }

            @Override
            public void onSuccess(ApiResultSingle<WrapperPagingObjects<EmployeeDetail>> result) {
              // Keeps the server's page count in the inherited totalPage field.
              totalPage = result.getData().getTotalpage();
              List<EmployeeDetail> resultList = result.getData().getObjects();
              showItems(resultList);
              // showItems receives the raw page, while items is filled here with header rows mixed
              // in; the adapter sees the new entries only after the notify call below.
              fillItems(resultList);
              adapter.notifyDataSetChanged();
            }
          });
    }
  }

  /**
   * 对数据的listView类型赋值(和日期显示效果相关)
   */
  private void fillItems(List<EmployeeDetail> resultList) {
    // title holds the last date prefix seen. Because it starts empty and a 10-character substring
    // never equals "", the first record always gets a header. Example: if the first two records
    // share their first 10 addDt characters and the third differs, items gains header, record,
    // record, header, record, which is five entries.
    String title = "";
    for (EmployeeDetail entity : resultList) {
      // Every addDt must be at least 10 characters long, or substring throws. Records must arrive
      // ordered by that prefix, since each one is compared only with the previous prefix.
      if (!(title.equals(entity.getAddDt().substring(0, 10)))) {
        title = entity.getAddDt().substring(0, 10);
        LogUtil.log("setViewType..添加头部.titleTemp=" + title);
        // A header is a bare EmployeeDetail that carries only view type 11 and the date prefix,
        // which onBindViewHolder shows as its text.
        EmployeeDetail titleEntity = new EmployeeDetail();
        titleEntity.setViewType(11);
        titleEntity.setAddDt(title);
        items.add(titleEntity);
      }

      // Type 12 marks a real record, so the adapter builds a content row for it.
      entity.setViewType(12);
      items.add(entity);
    }
  }

  /**
   * event.position indexes items with headers included, matching the position the click handler
   * sends to EmployeeDetailActivity along with this class's simple name. The size check ignores
   * positions past the end of the list.
   */
  @Subscribe public void onRefreshEvent(RefreshEvent event) {
    if (event.getCode() == RefreshEvent.EMPLOYEE_HEADER_CHANGE && EntryRecordFragment.class.getSimpleName().equals(event.className)
        && items.size() > event.position) {
      EmployeeDetail item = items.get(event.position);
      item.setHeadImgUrl(event.headerUri);
      adapter.notifyItemChanged(event.position);
    }
  }

  /**
   * Holds the views of one record row; ButterKnife.bind fills the annotated fields from the row
   * view.
   */
  class EntryContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_emp_name) TextView           mName;
    @BindView(R.id.tv_avatar) TextView             mAvatar;
    @BindView(R.id.tv_entry_info) TextView         mInfo;
    @BindView(R.id.tv_dep) TextView                mDepartment;
    @BindView(R.id.tv_avatar_icon) SimpleDraweeView mAvatarIcon;

    EntryContentViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Holds a date header row: the date text and a connecting line view.
   */
  class EntryTitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_entry_record_date) TextView mDate;
    @BindView(R.id.item_entry_record_line_t) TextView mLineT;

    EntryTitleViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  private class RecordAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      final EmployeeDetail item = items.get(position);
      switch (item.getViewType()) {
        case 11:
          EntryTitleViewHolder titleViewHolder = (EntryTitleViewHolder) holder;
          titleViewHolder.mDate.setText(item.getAddDt());
          // The top header hides its line because no row lies above it. Both branches set
          // visibility, so a recycled holder never keeps the previous setting.
          if (position == 0) {
            titleViewHolder.mLineT.setVisibility(View.GONE);
          } else {
            titleViewHolder.mLineT.setVisibility(View.VISIBLE);
          }

          break;
        case 12:
          EntryContentViewHolder contentViewHolder = (EntryContentViewHolder) holder;
          String empName = item.getEmpName();
          CompanyHelper.setHeaderTextName(contentViewHolder.mAvatar, empName);
          contentViewHolder.mName.setText(empName);
          String date = item.getHireDate();
          // Keeps only the first 10 characters of a longer hire date; calling length assumes
          // getHireDate is non-null.
          if (date.length() > 10) {
            date = date.substring(0, 10);
          }
          contentViewHolder.mInfo.setText("办理了入职，入职日期为" + date);
          contentViewHolder.mDepartment.setText(
              CompanyHelper.getDepJobStr(item.getDepName(), item.getJobTitleName()));

          // getAdapterPosition is read at click time instead of the bound position, so the index
          // stays current if rows move. onRefreshEvent later uses this index to find the item.
          contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              EmployeeDetailActivity.startThis(context, item.getEntryRecordEmpId(),
                  EntryRecordFragment.class.getSimpleName(), holder.getAdapterPosition());
            }
          });

          break;
        default:
          break;
      }
    }

    /**
     * Only view types 11 and 12 produce a holder; any other type leaves the result null.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder = null;
      switch (viewType) {
        case 11:
          viewHolder = new EntryTitleViewHolder(
              inflater.inflate(R.layout.item_entry_record_title, parent, false));
          break;
        case 12:
          viewHolder = new EntryContentViewHolder(
              inflater.inflate(R.layout.item_entry_record_content, parent, false));
          break;
        default:
          break;
      }
      return viewHolder;
    }

    @Override public int getItemCount() {
      return items.size();
    }

    @Override public int getItemViewType(int position) {
      // Returns the type fillItems stored on each entry, which drives both onCreateViewHolder and
      // the switch in onBindViewHolder.
      return items.get(position).getViewType();
    }
  }
}
