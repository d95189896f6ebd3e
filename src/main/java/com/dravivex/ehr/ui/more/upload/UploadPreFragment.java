/*
 * Shows the attachments waiting to be uploaded, grouped by day, and lets the user start or stop
 * each day's upload. loadUploadPicInfos flattens the day-sorted groups from UploadPicUtil into one
 * list, uploadPicInfos, which the inner adapter reads by position to draw header rows and item
 * rows. Tapping a header goes through onUploadClick and startUpload, or through stopUpload, and
 * these talk to UploadService through EventBus events or an Intent. EventBus handlers for network
 * changes, deletions and upload progress change that list and the per-day pending set held by
 * CacheManager, then call refreshViews to redraw.
 */
package com.dravivex.ehr.ui.more.upload;

import app.helper.EventBusUtils;
import app.helper.ImageLoader2;
import app.helper.ListUtils;
import app.util2.Logger;
import helper.NetworkUtils;
import storage.KeyValueStore;
import upload.util.UploadPicUtil;
import app.util4.AppUtils;
import app.util4.CacheManager;
import app.util4.HrUtils;
import app.util3.PermissionChecker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.event.NetChangeEvent;
import com.dravivex.ehr.event.UpAddEvent;
import com.dravivex.ehr.event.UpDeleteEvent;
import com.dravivex.ehr.event.UpStopEvent;
import com.dravivex.ehr.event.UpTimeEvent;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;
import com.dravivex.oldehr.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 待上传 fragment
 */

public class UploadPreFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public View emptyView;

    public UploadAdapter adapter;

    /**
     * Flat list that backs the adapter: header and item entries in the order of sortedPicInfos,
     * group by group. Adapter positions index straight into it, so any change here must be
     * followed by refreshViews.
     */
    public List<UploadPicInfo> uploadPicInfos;

    /**
     * Per-day groups from UploadPicUtil. Both loadUploadPicInfos and startUpload reassign this,
     * but only loadUploadPicInfos rebuilds uploadPicInfos from it.
     */
    public List<List<UploadPicInfo>> sortedPicInfos;

    /**
     * getItemViewType returns these two values, and UploadViewHolder uses the same values to
     * decide which child views to look up.
     */
    public final int viewTypeHeader = 1;

    public final int viewTypeItem = 2;

    /**
     * Set from every in-progress UpTimeEvent. Item clicks pass whether it is still null to the
     * preview screen.
     */
    public UploadPicInfo currentUploadPicInfo;     // 当前正在上传的UploadPicInfo

    @Override
    public int getViewRes() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) $T(R.id.rcv);

        emptyView = $T(R.id.iv_no_data);
        ((TextView) AppUtils.$T(emptyView,
                R.id.tv_no_data_tips)).setText("暂无待上传的员工材料附件");

        // Runs before the adapter is created, so getItemCount always finds a non-null list.
        loadUploadPicInfos();       // 加载数据

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UploadAdapter();
        recyclerView.setAdapter(adapter);
        // Shows the empty view at once if no pending entries were loaded.
        refreshViews();
    }

    /**
     * Rebuilds the flat list from the stored upload data. For example, two day groups of 3 and 2
     * entries give a list of 5 in that order. Each entry's preUp flag is restored from
     * CacheManager by its creation day, so a day already marked pending stays marked after a
     * reload.
     */
    private void loadUploadPicInfos() {
        sortedPicInfos = UploadPicUtil.getUploadPicInfosSortByDate(UploadPicUtil.getUploadPicInfos());
        uploadPicInfos = new ArrayList<>();

        for (List<UploadPicInfo> infos : sortedPicInfos) {
            for (UploadPicInfo info : infos) {
                info.setPreUp(CacheManager.getInstance().isPreUp(info.getPicCreateDay()));
                uploadPicInfos.add(info);
            }
        }
    }

    /**
     * Redraws everything and switches between the list and the empty view based on the item count.
     * It does nothing before initView has created the adapter, so events that arrive earlier only
     * change data.
     */
    private void refreshViews() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();

            if (adapter.getItemCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Type 0 clears every pending flag. Type 2 clears them only when the stored
     * "Mobile_network_upload" preference is false; if it is true, updatePreUpState is called with
     * true and does nothing. Any other type is ignored.
     */
    @Subscribe
    public void onEvent(NetChangeEvent event) {
        if (event == null) return;
        if (event.getType() == 0) {
            updatePreUpState(false);
        } else if (event.getType() == 2) {
            boolean isPreUp = KeyValueStore.kv.decodeBoolean("Mobile_network_upload");
            updatePreUpState(isPreUp);
        }
    }

    // 更新数据状态
    private void updatePreUpState(boolean isPreUp) {
        // Acts only when clearing flags on a non-empty list.
        if (!isPreUp && ListUtils.listOk(uploadPicInfos)) {

            // Records whether any entry was actually pending, so the failure toast appears only
            // when a running upload was cut off.
            boolean isStop = false;
            for (UploadPicInfo info : uploadPicInfos) {
                if (info.isPreUp()) {
                    isStop = true;
                }
                info.setPreUp(false);
                // Headers carry the day key, so each day is removed from CacheManager's pending
                // set once, through its header.
                if (info.isHeader()) {
                    CacheManager.getInstance().remove4PreUpList(info.getPicCreateDay());
                }
            }

            if (isStop) {
                showToast("文件上传失败，请检查网络后重试");
            }
            refreshViews();
        }
    }

    // 移除已经上传成功的UploadPicInfo
    private void removeUploadPicInfo(UploadPicInfo uploadPicInfo) {
        // Finds the entry by value: creation time, file length and type name must all match,
        // rather than the same object. Only the first matching non-header entry is taken. With no
        // match, this stays null.
        UploadPicInfo uploadPicInfo2Remove = null;
        for (UploadPicInfo item : uploadPicInfos) {
            if (!item.isHeader() && item.getPicCreateTime().equals(uploadPicInfo.getPicCreateTime())
                    && item.getPicFileLength().equals(uploadPicInfo.getPicFileLength())
                    && item.getPicTypeName().equals(uploadPicInfo.getPicTypeName())) {

                Logger.log("onEvent--item.get.path=" + item.getPicFilePath());

                uploadPicInfo2Remove = item;
                break;
            }
        }
        uploadPicInfos.remove(uploadPicInfo2Remove);

        // Counts the non-header entries still left for the same day.
        int childCount = 0;
        for (UploadPicInfo item : uploadPicInfos) {
            if (!item.isHeader() && item.getPicCreateDay().equals(uploadPicInfo.getPicCreateDay())) {
                childCount++;
            }
        }

        // For example, a day with two items has a count of 1 after the first removal and 0 after
        // the second. At 0 the day leaves the pending set and its header is dropped.
        if (childCount == 0) {      // 某天数据上传完毕后移除该天数据的顶部Item
            CacheManager.getInstance().remove4PreUpList(uploadPicInfo.getPicCreateDay());

            UploadPicInfo header2Remove = null;
            // No non-header entry of this day is left, so the first entry with this day is its
            // header.
            for (UploadPicInfo item : uploadPicInfos) {
                if (item.getPicCreateDay().equals(uploadPicInfo.getPicCreateDay())) {
                    header2Remove = item;
                    break;
                }
            }
            uploadPicInfos.remove(header2Remove);
        }
    }

    @Subscribe
    public void onEvent(UpDeleteEvent event) {
        // A deleted attachment leaves the list the same way as a finished upload.
        removeUploadPicInfo(event.getUploadPicInfo());
        refreshViews();
    }

    // 上传状态变化
    @Subscribe
    public void onEvent(final UpTimeEvent event) {
        // In-progress events arrive repeatedly, so only the other types are logged.
        if (event.getType() != UpTimeEvent.UP_TYPE_ING) {
            Logger.log("uploadPicInfos--ui.onEvent=" + event.getType() + ", uploadPicInfos.s=" + uploadPicInfos.size());
        }

        if (event.getType() == UpTimeEvent.UP_TYPE_SUCC) {   // 上传成功，移除该条数据
            removeUploadPicInfo(event.getUploadPicInfo());
        } else if (event.getType() == UpTimeEvent.UP_TYPE_ING) {
            // Every entry with the same file path gets the new progress value. Bars show it only
            // while the entry is pending.
            currentUploadPicInfo = event.getUploadPicInfo();
            for (UploadPicInfo item : uploadPicInfos) {
                if (event.getUploadPicInfo().getPicFilePath().equals(item.getPicFilePath())) {
                    item.setUpProgress(event.getProgress());
                }
            }
        } else if (event.getType() == UpTimeEvent.UP_TYPE_FAIL) {   // 上传失败
            // Result code 12002 shows the server message, or a fallback text, then deletes the
            // employee's temporary files and the employee record, and reloads the list.
            if (event.getResultCode() == 12002) {
                showToast(TextUtils.isEmpty(event.getErrorMsg()) ? "员工不存在" : event.getErrorMsg());

                Employee employee = EmployeeUtil.getEmployeeByEid(event.getUploadPicInfo().getEid());
                List<DataInfo> dataInfos = null;
                if (employee != null) {
                    dataInfos = employee.getDataInfos();
                }

                if (ListUtils.listOk(dataInfos)) {      // 移除dataInfos下面的临时文件
                    for (DataInfo dataInfo : dataInfos) {
                        List<EmployeeDataDetail> paths = dataInfo.getPaths();
                        if (ListUtils.listOk(paths)) {
                            for (EmployeeDataDetail path : paths) {
                                HrUtils.deleteTempFile(path.getUrl());
                            }
                        }
                    }
                }

                EmployeeUtil.delete(event.getUploadPicInfo().getEid());

                // The reload restores preUp from the cache, so the setPreUp(false) call below is
                // still needed to clear the failed day.
                loadUploadPicInfos();
            } else {
                showToast("上传失败，请重试");
            }
            // Every failure removes the event's day from the pending set and updates the flags of
            // all entries from it.
            setPreUp(event.getUploadPicInfo(), false);
        } else if (event.getType() == UpTimeEvent.UP_TYPE_END) {
            // Clears only the in-memory flags; CacheManager's day set is left unchanged here.
            if (ListUtils.listOk(uploadPicInfos)) {
                for (UploadPicInfo item : uploadPicInfos) {
                    item.setPreUp(false);
                }
            }
        }
        // Every event type ends with a full redraw.
        refreshViews();
    }

    // 上传数据入口
    private void startUpload(final UploadPicInfo clickUploadPicInfo) {
        // Marks the day pending first, so its header switches to the pause icon before the service
        // is reached.
        setPreUp(clickUploadPicInfo, true);

        // Re-reads the groups from UploadPicUtil so the clicked day's list is built from current
        // stored data, not from the displayed list.
        sortedPicInfos = UploadPicUtil.getUploadPicInfosSortByDate(UploadPicUtil.getUploadPicInfos());

        final List<UploadPicInfo> uploadPicInfosSender = UploadPicUtil.getOneDayUploadPicInfos(sortedPicInfos, clickUploadPicInfo);
        Logger.log("uploadPicInfos--UploadPreFragment.hash=" + uploadPicInfosSender.hashCode() + ", uploadPicInfosSender.size=" + uploadPicInfosSender.size());
        // A running service gets the new day's list through UpAddEvent. Otherwise the list goes
        // into the Intent extra, which needs the returned list to be Serializable.
        if (UploadService.running) {   // 上传服务已在运行
            EventBusUtils.sendEvent(new UpAddEvent(uploadPicInfosSender));
        } else {
            // On API 26 and above, the foreground-service start is used only when
            // MainActivity.isLockCanCheck is set. In every other case the plain startService
            // call is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && MainActivity.isLockCanCheck) {
                Intent startIntent = new Intent(mActivity, UploadService.class);
                startIntent.putExtra("uploadPicInfos", (Serializable) uploadPicInfosSender);
                mActivity.startForegroundService(startIntent);
            } else {
                Intent intent = new Intent(mActivity, UploadService.class);
                intent.putExtra("uploadPicInfos", (Serializable) uploadPicInfosSender);
                mActivity.startService(intent);
            }
        }
    }

    // 设置是否是上传
    private void setPreUp(final UploadPicInfo clickUploadPicInfo, final boolean isPreUp) {
        // Changes the shared day set first, then recomputes every entry's flag from it, so all
        // rows of a day switch together.
        if (isPreUp) {
            CacheManager.getInstance().add2PreUpList(clickUploadPicInfo.getPicCreateDay());
        } else {
            CacheManager.getInstance().remove4PreUpList(clickUploadPicInfo.getPicCreateDay());
        }
        for (UploadPicInfo item : uploadPicInfos) {
            item.setPreUp(CacheManager.getInstance().isPreUp(item.getPicCreateDay()));
        }
        refreshViews();
    }

    // 提示是否使用移动流量上传
    private void onUploadClick(final UploadPicInfo clickUploadPicInfo, final ImageView ivStart) {
        // isClick ignores repeat taps on the same entry until the delayed reset below runs.
        if (clickUploadPicInfo.isClick()) return;
        clickUploadPicInfo.setClick(true);

        // 2 is mobile data, 0 is no connection and 1 is Wi-Fi. Any other value starts nothing but
        // still applies the tap delay.
        int networkType = NetworkUtils.getConnection(mActivity);
        if (networkType == 2) { // 移动网络
            // Without the stored mobile-data consent, a dialog asks first. Its negative button,
            // "继续上传", is the confirm action.
            boolean isMobile = KeyValueStore.kv.decodeBoolean("Mobile_network_upload");
            if (!isMobile) {
                AlertDialog dialog = new AlertDialog.Builder(mActivity)
                        .setMessage("您正在使用手机流量，是否继续上传？")
                        .setNegativeButton("继续上传", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startUpload(clickUploadPicInfo);
                                ivStart.setImageResource(R.drawable.upload_pause);
                                // Saving consent means later mobile-data uploads skip the dialog.
                                // RefreshEvent(7) is posted after the save.
                                KeyValueStore.kv.encode("Mobile_network_upload", true);
                                EventBusUtils.sendEvent(new RefreshEvent(7));
                            }
                        })
                        .setPositiveButton("取消", null)
                        .create();
                // Showing a dialog on a finishing activity would fail, so it is skipped then.
                if (!mActivity.isFinishing()) {
                    dialog.show();
                }
            } else {
                startUpload(clickUploadPicInfo);
                ivStart.setImageResource(R.drawable.upload_pause);
            }
        } else if (networkType == 0) { // 无网络
            showToast("当前没有网络连接，请检查后重试！");
        } else if (networkType == 1) {    // 类型是wifi
            startUpload(clickUploadPicInfo);
            ivStart.setImageResource(R.drawable.upload_pause);
        }

        // Clears the flag 300 ms later on every path, even while the dialog is still open.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickUploadPicInfo.setClick(false);
            }
        }, 300);
    }

    // 停止上传
    private void stopUpload(final UploadPicInfo clickUploadPicInfo, ImageView ivStart) {
        if (clickUploadPicInfo.isClick()) return;
        clickUploadPicInfo.setClick(true);

        // Switches the header icon back right away, without waiting for the service.
        ivStart.setImageResource(R.drawable.upload_start);

        setPreUp(clickUploadPicInfo, false);

        Logger.log("uploadPicInfos--UpStopEvent.stopUpload4=" + clickUploadPicInfo.getPicCreateDay());
        // UpStopEvent carries only the day string, so the stop applies to that whole day's upload.
        EventBusUtils.sendEvent(new UpStopEvent(clickUploadPicInfo.getPicCreateDay()));

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickUploadPicInfo.setClick(false);
            }
        }, 300);
    }

    /**
     * Only the fields for its own view type are looked up; the rest stay null. onBindViewHolder
     * must therefore branch on the same type.
     */
    public class UploadViewHolder extends RecyclerView.ViewHolder {

        // header
        public TextView tvDate;

        public ImageView ivStart;

        // item
        public ImageView ivUpIcon;

        public TextView tvName;

        public TextView tvTypeName;

        public TextView tvSize;

        public TextView tvTime;

        public ProgressBar pbProgress;

        public UploadViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == viewTypeHeader) {
                tvDate = itemView.findViewById(R.id.tv_data);
                ivStart = itemView.findViewById(R.id.iv_start);
            } else {
                ivUpIcon = itemView.findViewById(R.id.iv_up);
                tvName = itemView.findViewById(R.id.tv_name);
                tvTypeName = itemView.findViewById(R.id.tv_type_name);
                tvSize = itemView.findViewById(R.id.tv_size);
                tvTime = itemView.findViewById(R.id.tv_time);
                pbProgress = itemView.findViewById(R.id.pb_up);
            }
        }
    }

    public class UploadAdapter extends RecyclerView.Adapter<UploadViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The row type comes from the entry's isHeader flag, so headers and items can sit
            // anywhere in the list.
            return uploadPicInfos.get(position).isHeader() ? viewTypeHeader : viewTypeItem;
        }

        @Override
        public UploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int resourceId = viewType == viewTypeHeader ? R.layout.item_upload_header : R.layout.item_upload;
            return new UploadViewHolder(LayoutInflater.from(mActivity).inflate(resourceId, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(final UploadViewHolder holder, int position) {
            final UploadPicInfo info = uploadPicInfos.get(position);

            if (getItemViewType(position) == viewTypeHeader) {
                holder.tvDate.setText(info.getPicCreateDay());

                if (info.isPreUp()) {
                    holder.ivStart.setImageResource(R.drawable.upload_pause);
                } else {
                    holder.ivStart.setImageResource(R.drawable.upload_start);
                }
                // A new listener is set on every bind and captures this entry. If the day is
                // pending, a tap stops it; otherwise the tap starts it only after the base
                // permission check passes.
                holder.ivStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.isPreUp()) {   // 点击进行中的上传任务
                            stopUpload(info, holder.ivStart);
                        } else {
                            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                onUploadClick(info, holder.ivStart);   // 点击某天的上传按钮
                            }
                        }
                    }
                });
            } else {
                // PDF and Word files get fixed logos. Other paths are loaded as images only when
                // isPic accepts them.
                if (info.isPdf()) {
                    holder.ivUpIcon.setImageResource(R.drawable.pdf_logo_hor);
                } else if (info.isWord()) {
                    holder.ivUpIcon.setImageResource(R.drawable.word_logo_hor);
                } else if (app.util3.AppUtils.isPic(info.getPicFilePath())) {
                    ImageLoader2.loadImageUri(info.getPicFilePath(), holder.ivUpIcon);
                }
                holder.tvName.setText(info.getEmployeeName());
                holder.tvTypeName.setText(info.getPicTypeName());
                holder.tvSize.setText(info.getPicFileLength());
                holder.tvTime.setText(info.getPicCreateHourMinute());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmployeeDataDetail localEmployeeDataDetail = info.getLocalEmployeeDataDetail();
                        // A PDF with a local detail opens the zoom screen through the router.
                        // Every other click opens the gallery preview.
                        if (info.isPdf() && localEmployeeDataDetail != null) {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                    .build("/old/public/ImageZoomActivity")
                                    .withString("imgUrl", localEmployeeDataDetail.getUrl())
                                    .withString("fileNameExt", localEmployeeDataDetail.getFileName())
                                    .navigation();
                        } else if (ListUtils.listOk(uploadPicInfos)) {

                            // Collects the local non-PDF details of all item entries in list
                            // order, to use as the gallery pages.
                            List<EmployeeDataDetail> localEmployeeDataDetails = new ArrayList<>();
                            for (UploadPicInfo uploadPicInfo : uploadPicInfos) {
                                if (!uploadPicInfo.isHeader()) {
                                    EmployeeDataDetail landEmpDetail = uploadPicInfo.getLocalEmployeeDataDetail();
                                    if (landEmpDetail != null && !landEmpDetail.isPdf()) {
                                        localEmployeeDataDetails.add(landEmpDetail);
                                    }
                                }
                            }
                            // Starts at the clicked entry's place in the gallery, or at 0 when it
                            // has no local detail.
                            int positionAtImage = info.getLocalEmployeeDataDetail() != null ? localEmployeeDataDetails.indexOf(info.getLocalEmployeeDataDetail()) : 0;
                            // The last flag is true only when permission passes and no progress
                            // event has been received yet.
                            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                AppendixPreviewActivity.start(mActivity, localEmployeeDataDetails, positionAtImage,
                                        uploadPicInfos, currentUploadPicInfo == null);
                            } else {
                                AppendixPreviewActivity.start(mActivity, localEmployeeDataDetails,
                                        positionAtImage, uploadPicInfos, false);
                            }
                        }
                    }
                });

                // The progress bar appears only on items whose day is pending.
                if (info.isPreUp()) {
                    holder.pbProgress.setVisibility(View.VISIBLE);
                    holder.pbProgress.setProgress(info.getUpProgress());
                } else {
                    holder.pbProgress.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return uploadPicInfos.size();
        }
    }

}
