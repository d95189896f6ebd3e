/*
 * Shows an employee's attachment materials as one scrolling list built from a single server
 * response. loadData fetches every attachment for employeeId and flattens them into allItems: an
 * optional tips row, then for each parent type a title row followed by one group row per
 * attachment type. EntryAdapter draws those rows, and each group row hosts a horizontal
 * AttachmentAdapter of thumbnails. A pull-to-refresh or a RefreshEvent with a delete or upload
 * code reloads the list. The add button, the edit buttons, the tips row and the thumbnails open
 * other screens, and most of them first pass a permission check.
 */
package com.dravivex.ehr.ui.employee.detail;

import app.helper.ListUtils;
import app.util2.Logger;
import app.util3.PermissionChecker;
import app.util4.AppUtils;
import app.util4.HrUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.EmployeeDataDetailAll;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.helper.ImageLoader2;

public class EmployeeDataListActivity extends BaseActivity {
    public TitleBar titleBar;
    public PtrRecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    /**
     * Fresh copy of the latest server list; loadData searches it by type ID when it fills the
     * group rows.
     */
    public List<EmployeeDataDetail> details;
    /**
     * Row models behind EntryAdapter, rebuilt in place on every successful load. Because the
     * adapter holds this same list object, it must be cleared and refilled, never replaced.
     */
    public List<EmployeeDataDetailAll> allItems;

    public EmployeeDetail employeeDetail;
    public String employeeId;
    /**
     * Reused for each thumbnail tap; it holds only the tapped attachment when it is handed to the
     * preview screen.
     */
    public List<EmployeeDataDetail> selectedItems = new ArrayList();

    /**
     * 启动此页面
     */
    public static void start(Context from, EmployeeDetail detail) {
        Intent intent = new Intent(from, EmployeeDataListActivity.class);
        if (!(from instanceof Activity)) {
            //必须设置，否则会出现 Calling startActivity() from outside of an Activity...
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The key must match the one read in init(), which takes the employee ID from this extra.
        intent.putExtra("mEmployeeDetail", detail);
        from.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_list_recycler;
    }

    @Override
    public void init() {
        // Every request on this screen uses the employee ID taken from this extra, so the screen
        // has to be opened through start(). If the extra comes back null, the next line throws.
        employeeDetail = (EmployeeDetail) this.getSerializableExtra("mEmployeeDetail");
        this.employeeId = employeeDetail.getId();

    }

    @Override
    public void initView() {
        titleBar = getTitleBar();
        titleBar.setTitle("材料附件");
        titleBar.setRightButton("添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type-list screen opens only when the base permission check returns true.
                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                    DataTypeListActivity.start(context, employeeDetail);
                }

            }
        });
        recyclerView = $(R.id.rcv_list);
        // Pull-to-refresh passes true so finishRefresh also ends the refresh indicator.
        recyclerView.setRefresh(new PtrRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        // Must exist before the adapter is attached, because getItemCount reads its size at once.
        allItems = new ArrayList<>();
        adapter = new EntryAdapter();
        recyclerView.setAdapter(adapter);
        // The first load shows the loading indicator and passes false, since there is no pull
        // gesture to complete.
        showLoading();
        loadData(false);

    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Only delete-success and upload codes trigger a reload; any other code is ignored.
        if (event.getCode() == RefreshEvent.DELETE_SUCC || event.getCode() == RefreshEvent.UP_TO_NET) {
            Logger.log("DELETE_SUCC..onEvent");
            loadData(false);
        }
    }

    /**
     * Rebuilds allItems from the server response and tells the adapter. If the returned list is
     * empty, the activity closes instead.
     */
    private void loadData(final boolean isRefresh) {
        ApiEHR.getInstance().getEmployeeDDFile(employeeId, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                // Runs first so the loading and refresh indicators stop whichever branch follows.
                finishRefresh(isRefresh);
                // A non-empty list of these strings becomes a single tips row at the top.
                List<String> importantUndo = result.getDataArrayList("important_undo", String.class);

                List<EmployeeDataDetail> detailList = result.getDataArrayList("list", EmployeeDataDetail.class);
                details = new ArrayList<>();
                details.addAll(detailList);
                if (ListUtils.listOk(details)) {
                    Logger.log("DELETE_SUCC..employeeDataDetails.s=" + details.size());
                    // Clears the old rows so a reload does not append duplicates.
                    if (ListUtils.listOk(allItems)) {
                        allItems.clear();
                    }
                    if (ListUtils.listOk(importantUndo)) {
                        allItems.add(EmployeeDataDetailAll.newTipsTitleInstance(importantUndo));
                    }
                    // The first parent group gets the first-title view type; every later group
                    // gets the other-title type.
                    boolean isFirstTitle = false;
                    /**
                     * 挑拣出重要分组里所有的TypeID
                     */
                    SparseArray<ArrayList<Integer>> parentTypeDetails = new SparseArray<>();
                    // First pass: for each parent type, collect the distinct type IDs that have an
                    // important attachment, in order of first appearance. Example: B(parent 1,
                    // type 7, important), D(parent 2, type 9, important) and A(parent 2, type 5)
                    // give {1: [7], 2: [9]}.
                    for (EmployeeDataDetail detail : details) {

                        ArrayList<Integer> singleParentTypeDetails;
                        if (parentTypeDetails.get(detail.getParentType()) == null) {
                            singleParentTypeDetails = new ArrayList<>();
                        } else {
                            singleParentTypeDetails = parentTypeDetails.get(detail.getParentType());
                        }
                        // The frequency check keeps each type ID at most once per parent.
                        if ((Collections.frequency(singleParentTypeDetails, detail.getTypeId()) < 1))
                            if (detail.isImportant()) {
                                singleParentTypeDetails.add(detail.getTypeId());
                            }
                        // Stored even when nothing was added, so every parent type gets a key and
                        // later a title row.
                        parentTypeDetails.put(detail.getParentType(), singleParentTypeDetails);
                    }

                    /**
                     * 挑拣出非重要分组里所有的TypeID
                     */
                    for (EmployeeDataDetail detail : details) {
                        // Second pass: non-important type IDs are appended after the important
                        // ones. In the example, parent 2 becomes [9, 5], so important types come
                        // first in each section. A type with both kinds of attachment is listed
                        // once, in the important position.
                        ArrayList<Integer> singleParentTypeDetails;
                        if (parentTypeDetails.get(detail.getParentType()) == null) {
                            singleParentTypeDetails = new ArrayList<>();
                        } else {
                            singleParentTypeDetails = parentTypeDetails.get(detail.getParentType());
                        }
                        if ((Collections.frequency(singleParentTypeDetails, detail.getTypeId()) < 1))
                            if (!detail.isImportant()) {
                                singleParentTypeDetails.add(detail.getTypeId());
                            }
                        parentTypeDetails.put(detail.getParentType(), singleParentTypeDetails);
                    }

                    /**
                     * 创建分组
                     */
                    for (int i = 0; i < parentTypeDetails.size(); i++) {
                        // SparseArray iterates its keys in ascending order, so sections appear as
                        // parent 1, 2, 3 whatever order the server used.
                        int key = parentTypeDetails.keyAt(i);//key是父类型ID
                        if (!isFirstTitle) {
                            // Continuing the example: the first title for parent 1, then item [B],
                            // then an other-title for parent 2, then items [D] and [A].
                            allItems.add(EmployeeDataDetailAll.newFirstTitleInstance(getViewTypeNameByParentType(key)));
                            isFirstTitle = true;
                        } else {
                            allItems.add(EmployeeDataDetailAll.newOtherTitleInstance(getViewTypeNameByParentType(key)));
                        }
                        ArrayList<Integer> childIds = parentTypeDetails.get(key);//childIds是key类型的子类型ID
                        for (Integer id : childIds) {
                            List<EmployeeDataDetail> filteredDetails = new ArrayList<>();
                            // Gathers every attachment with this type ID from the whole list, not
                            // only from this parent, into one group row.
                            for (EmployeeDataDetail detail : details) {
                                if (detail.getTypeId() == id) {
                                    filteredDetails.add(detail);
                                }
                            }
                            allItems.add(EmployeeDataDetailAll.newItemInstance(filteredDetails));
                        }

                    }
                    // The whole dataset is replaced, so a full refresh is signalled.
                    adapter.notifyDataSetChanged();
                } else {
                    Logger.log("DELETE_SUCC..employeeDataDetails.s=0");
                    // With nothing to show, the screen closes.
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the previous rows stay on screen and the error text is shown.
                finishRefresh(isRefresh);
                showToast(errorMsg);
            }
        });
    }

    public class TipsViewHolder extends RecyclerView.ViewHolder {
        public TextView tipsView;

        public TipsViewHolder(View itemView) {
            super(itemView);
            tipsView = AppUtils.$T(itemView, R.id.tv_tips);
        }
    }

    /**
     * 员工基本资料
     */
    public class FirstTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public FirstTitleViewHolder(View itemView) {
            super(itemView);
            titleView = AppUtils.$T(itemView, R.id.tv_name);
        }
    }


    /**
     * 员工档案资料 员工离职资料
     */
    public class OtherTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public OtherTitleViewHolder(View itemView) {
            super(itemView);
            titleView = AppUtils.$T(itemView, R.id.tv_name);
        }
    }

    /**
     * A group row shows the type name, an important tag, an edit button and a nested list of
     * thumbnails.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView typeNameView;
        public RecyclerView itemsView;
        public TextView editView;
        public TextView importTagView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            typeNameView = AppUtils.$T(itemView, R.id.tv_type_name);
            editView = AppUtils.$T(itemView, R.id.tv_edit);
            importTagView = AppUtils.$T(itemView, R.id.tv_import_tag);
            itemsView = AppUtils.$T(itemView, R.id.rcv_items);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = AppUtils.$T(itemView, R.id.sdv_data);
        }
    }

    /**
     * View types: 0 is a group row, 1 the first section title, 2 a later section title, 3 the tips
     * row. These must match the values returned by EmployeeDataDetailAll.getViewType.
     */
    public class EntryAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // A position past the end falls back to type 0, the group row.
            return allItems.size() > position ? allItems.get(position).getViewType() : 0;
        }

        @Override
        public int getItemCount() {
            return allItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EmployeeDataDetailAll all = allItems.get(position);
            switch (all.getViewType()) {
                case 0:
                    GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                    groupViewHolder.typeNameView.setText(all.getName());
                    if (all.isImportant()) {
                        groupViewHolder.importTagView.setVisibility(View.VISIBLE);
                    } else {
                        groupViewHolder.importTagView.setVisibility(View.GONE);
                    }
                    // A new listener is made on each bind so a recycled view opens the data type
                    // of the row now bound.
                    groupViewHolder.editView.setOnClickListener(new EditClickListener(all.getEmployeeDataType()));
                    // The nested adapter is created once and cached on the row model, so rebinding
                    // the same row reuses its thumbnails. A new horizontal layout manager is still
                    // set on every bind.
                    if (all.getAdapter() == null) {
                        all.setAdapter(new AttachmentAdapter(all.getItems()));
                    }
                    groupViewHolder.itemsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    groupViewHolder.itemsView.setAdapter(all.getAdapter());
                    break;
                case 1:
                    FirstTitleViewHolder firstTitleViewHolder = (FirstTitleViewHolder) holder;
                    firstTitleViewHolder.titleView.setText(all.getViewTypeName());
                    break;
                case 2:
                    OtherTitleViewHolder otherTitleViewHolder = (OtherTitleViewHolder) holder;
                    otherTitleViewHolder.titleView.setText(all.getViewTypeName());
                    break;
                case 3:
                    TipsViewHolder tipsViewHolder = (TipsViewHolder) holder;
                    tipsViewHolder.tipsView.setText(all.getTips());
                    // Tapping the tips row opens the type list, gated by the no-action variant of
                    // the permission check.
                    tipsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(PermissionChecker.getInstance().checkUserBasePermissionNoAction()) {
                                DataTypeListActivity.start(context, employeeDetail);
                            }
                        }
                    });
                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case 0:
                    return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_all, parent, false));
                case 1:
                    return new FirstTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_title_first, parent, false));
                case 2:
                    return new OtherTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_title_other, parent, false));
                case 3:
                    return new TipsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_title_tips, parent, false));
                default:
                    break;
            }
            return null;
        }

    }

    /**
     * refreshComplete runs only for pull refreshes; the loading indicator is dismissed in every
     * case.
     */
    private void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            recyclerView.refreshComplete();
        }
        dismissLoading();
    }

    /**
     * Carries the data type of the group row it was bound to, so the edit button opens that type.
     */
    public class EditClickListener implements View.OnClickListener {
        public EmployeeDataType dataType;

        public EditClickListener(EmployeeDataType dataType) {
            this.dataType = dataType;
        }

        @Override
        public void onClick(View view) {
            AppUtils.delayedClick(view, 350L);
            // Fetching and opening the type's details happens only when the permission check
            // returns true.
            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                openDataType(dataType);
            }
        }
    }

    public class AttachmentAdapter extends RecyclerView.Adapter {
        /**
         * The group row's filtered list of attachments, used as given without copying.
         */
        public List<EmployeeDataDetail> items;

        public AttachmentAdapter(List<EmployeeDataDetail> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            final EmployeeDataDetail detail = items.get(position);
            // PDF and Word files get fixed icons. Anything else is treated as an image and loaded
            // from its URL.
            if (detail.isPdf()) {
                viewHolder.imageView.setImageResource(R.drawable.pdf_logo);
            } else if (detail.isWord()) {
                viewHolder.imageView.setImageResource(R.drawable.word_logo);
            } else {
                ImageLoader2.loadImage(viewHolder.imageView.getContext(), detail.getUrl(), viewHolder.imageView);
            }

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.delayedClick(view, 350L);
                    // The shared list is cleared first, so the preview gets exactly one item and
                    // starts at index 0.
                    selectedItems.clear();
                    selectedItems.add(detail);
                    // With permission, the short overload is used. Without it, the call passes the
                    // extra arguments null and false.
                    if(PermissionChecker.getInstance().checkUserBasePermissionNoAction()) {
                        AppendixPreviewActivity.start(context, selectedItems, 0);
                    } else {
                        AppendixPreviewActivity.start(context, selectedItems, 0, null, false);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dataall_item, parent, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * Fetches the attachments of one data type and opens the detail screen. Nothing opens when the
     * call fails or when isResult() is false.
     */
    public void openDataType(final EmployeeDataType dataType) {
        ApiEHR.getInstance().getEmployeeDataDetail(employeeId, dataType.getType(), new IApiCallBack<ApiResultList<EmployeeDataDetail>>() {
            @Override
            public void onSuccess(ApiResultList<EmployeeDataDetail> result) {
                if (result.isResult()) {
                    List<EmployeeDataDetail> details = result.getData();
                    // The start call receives only the context, the employee ID and the type, so
                    // the fetched list reaches the detail flow only through this earlier call.
                    HrUtils.preStartDataDetailActivity(details, employeeId, employeeDetail,dataType);
                    HrUtils.startDataDetailActivity(EmployeeDataListActivity.this.context, EmployeeDataListActivity.this.employeeId, dataType);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }


    /**
     * Maps parent types 1, 2 and 3 to section titles; any other value gives an empty title.
     */
    public String getViewTypeNameByParentType(int parentType) {
        if (parentType == 1) return "员工基本资料";
        if (parentType == 2) return "员工档案资料";
        if (parentType == 3) return "员工离职资料";
        return "";
    }
}
