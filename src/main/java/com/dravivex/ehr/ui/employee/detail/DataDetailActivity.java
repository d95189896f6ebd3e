/*
 * Shows the photos of one document type for one employee, with employeeId and dataType read from
 * the launching intent. The first hasData call reads the stored photos from EmployeeUtil into both
 * dataList and originalList, so hasChanges can later compare the edited list against that
 * snapshot. Event-bus events add, remove or update photos, and each is followed by refreshView.
 * Pressing back or upload goes through upload, which starts UploadTask on a new thread only when
 * the list has changed.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.annotation.ContentView;
import com.dravivex.ehr.util.DialogUtil;
import image.ImageLoader2;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.base.BaseTitleActivity;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.entity.EmployeeDataDetail;
import com.dravivex.ehr.entity.EmployeeDataType;
import com.dravivex.ehr.entity.LaborPhoto;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.event.SaveLocalEvent;
import com.dravivex.ehr.event.UpToNetEvent;
import com.dravivex.ehr.ui.employee.camera.LaborContractActivity;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;
import com.dravivex.ehr.widget.TitleBar;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看资料详情页
 */
@ContentView(R.layout.activity_data_detail)
public class DataDetailActivity extends BaseTitleActivity {
    String employeeId;
    EmployeeDataType dataType;

    TitleBar titleBar;

    View noDataView, hasDataView;
    View preLayout;
    ImageView preImage;
    TextView nameText, tipsText;

    ViewPager viewPager;
    TextView stateTipText;
    TextView indexText;
    View lastButton, nextButton;

    TextView pdfButton;
    TextView upButton;

    PagerAdapter pagerAdapter;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int cameraRequestCode = 331;

    List<EmployeeDataDetail> dataList;
    /**
     * Snapshot of the photos as first loaded; this class adds to it only once, so it stays the
     * baseline for hasChanges.
     */
    List<EmployeeDataDetail> originalList;

    /**
     * Index of the shown page; it starts at -1, and the previous and next buttons use it for their
     * bounds.
     */
    int currentIndex = -1;
    /**
     * 根据是否有数据进行隐藏或显示
     */
    private void refreshView() {
        if (hasData()) {
            noDataView.setVisibility(View.GONE);
            hasDataView.setVisibility(View.VISIBLE);
            // The upload state shown is taken from the first photo only.
            if (dataList.get(0).isNetUrl()) {
                stateTipText.setText("后台已上传");
            }else {
                stateTipText.setText("待上传到后台");
            }
            indexText.setText("1/" + dataList.size());
            pagerAdapter = new PhotoPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        }else {
            noDataView.setVisibility(View.VISIBLE);
            hasDataView.setVisibility(View.GONE);
            nameText.setText(dataType.getName());
            // A name that already starts with 员工 gets 请提供, and any other name gets 请提供员工, so the
            // word is not doubled.
            String add = dataType.getName().startsWith("员工") ? "请提供" : "请提供员工";
            tipsText.setText(add + dataType.getName() + "资料并分别拍摄每一页，系统将判断是否足够清晰。");
        }
    }

    /**
     * 数据发生变化时在后台线程中处理，否则直接触发回调
     */
    private void upload(UploadCallback callback) {
        // With no changes the callback runs at once on the calling thread, and a null callback is
        // allowed.
        if (hasChanges()) {
            savingDialog.show();
            new Thread(new UploadTask(this, callback)).start();
        }else {
            if (callback != null) callback.succ();
        }
    }

    /**
     * 添加本地拍摄照片
     */
    private void addPhotos(List<String> filenames) {
        if (ListUtil.listNotEmpty(filenames)) {
            for (String filename:filenames) {
                dataList.add(new EmployeeDataDetail(filename));
            }
            refreshView();
            // This jump comes after refreshView, which replaces the pager adapter, so the newest
            // photo ends up shown.
            viewPager.setCurrentItem(dataList.size() - 1);
        }
    }


    /**
     * 判断资料类型是否有图片
     */
    private boolean hasData() {
        // A null dataList marks the first call, and only then are the stored photos loaded, so
        // originalList must already exist.
        if (dataList == null) {
            dataList = new ArrayList<>();
            List<EmployeeDataDetail> uris = EmployeeUtil.getEmployeeByEid(employeeId).getDataInfo(employeeId, dataType).getUris();
            if (ListUtil.listNotEmpty(uris)) {
                dataList.addAll(uris);
                originalList.addAll(uris);
            }
        }
        return dataList.size() > 0;
    }

    /**
     * 判断是否有未上传的图片
     */
    private boolean hasNotUploaded() {
        boolean notUploaded = false;
        if (ListUtil.listNotEmpty(dataList)) {
            for (EmployeeDataDetail detail : dataList) {
                if (!detail.isNetUrl()) {
                    notUploaded = true;
                    break;
                }
            }
        }
        return notUploaded;
    }

    /**
     * 数据是否已经发生变化
     */
    private boolean hasChanges() {
        boolean changed = false;
        // A size difference counts as a change. With equal sizes, a change means some current item
        // is missing from the snapshot by equals: an original [A, B] with current [B, A] gives
        // false, while [A, C] gives true.
        if (dataList.size() != originalList.size()) changed = true;
        else {
            if (dataList.size() > 0) {
                for (EmployeeDataDetail detail : dataList) {
                    if (!originalList.contains(detail)) {
                        changed = true;
                        break;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * 获取已添加的本地照片
     */
    final List<EmployeeDataDetail> getLocalItems() {
        // Collects the photos with no network URL, in display order.
        List<EmployeeDataDetail> items = new ArrayList<>();
        if (dataList.size() > 0) {
            for (EmployeeDataDetail item : dataList) {
                if (!item.isNetUrl()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * 检查相机权限后进入拍摄
     */
    final void takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without the camera permission only a request is sent, and onRequestPermissionsResult
            // calls this method again once it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
        } else {
            Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
            // LaborContractActivity gets 1 when there are no photos yet and 2 when photos exist.
            if (ListUtil.listIsEmpty(dataList)) {
                LaborContractActivity.startThis(context, employee, dataType, 1, null);
            }else {
                LaborContractActivity.startThis(context, employee, dataType, 2, null);
            }
        }
    }

    @Override
    public void initView() {
        employeeId = (String) getSerializableExtra("employeeId");
        dataType = (EmployeeDataType) getSerializableExtra("employeeDataType");
        Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
        LogUtil.log("DataDetailActivity--initView.employee=" + employee.toString());
        savingDialog = DialogUtil.createLoadingDialog(context, "保存中..");
        // This list must be created before refreshView below, because the first hasData call adds
        // the stored photos to it.
        originalList = new ArrayList<>();

        noDataView = $T(R.id.v_no);
        preLayout = $(R.id.fl_pre);
        preImage = $T(R.id.iv_no_pre);
        nameText = $T(R.id.tv_no_name);
        tipsText = $T(R.id.tv_no_tips);

        hasDataView = $T(R.id.v_has);
        viewPager = $T(R.id.vp_imgs);
        stateTipText = $T(R.id.tv_state_tip);
        lastButton = $(R.id.tv_has_last);
        indexText = $T(R.id.tv_has_index);
        nextButton = $(R.id.tv_has_next);

        pdfButton = $(R.id.tv_all_to_pdf);
        upButton = $(R.id.tv_go_up);

        titleBar = getTitleBar();
        titleBar.setTitle(employee.getName() + "-" + dataType.getName());
        titleBar.setLeftButton(new LeftButtonListener(this));
        titleBar.setRightButton("添加", new RightButtonListener(this));

        ImageLoader2.loadImageUri(dataType.getView(), preImage);
        refreshView();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: upload runs BackAction at once when nothing changed and
        // otherwise hands it to UploadTask.
        upload(new BackAction(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            // Only the first result is checked, since only the camera permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }else {
                showToast("拒绝拍照权限将无法添加员工附件");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_pre:
                takePhoto();
                break;
            case R.id.tv_has_last:
                // With currentIndex at -1 the previous button does nothing, while next moves to
                // page 0 because -1 is below size - 1.
                if (ListUtil.listNotEmpty(dataList) && currentIndex > 0) {
                    viewPager.setCurrentItem(currentIndex - 1);
                }
                break;
            case R.id.tv_has_next:
                if (ListUtil.listNotEmpty(dataList) && currentIndex < dataList.size() - 1) {
                    viewPager.setCurrentItem(currentIndex + 1);
                }
                break;
            case R.id.tv_go_up:
                // An upload happens only when some photo is local; otherwise a toast gives the
                // count of uploaded items, or says that none exist.
                if (hasNotUploaded()) {
                    upload(new UploadAction(this));
                }else {
                    if (dataList.size() > 0) {
                        showToast("当前" + dataList.size() + "项均已上传到后台，请提交添加后再上传");
                    }else {
                        showToast("请提交" + dataType.getName() + "再上传");
                    }
                }
                break;
        }
    }

    /**
     * 接收刷新事件：删除照片或添加拍摄的照片
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.DELETE_SUCC) {
            EmployeeDataDetail detail = event.getEmployeeDataDetail();
            if (detail != null) {
                // Only the first equal item is removed, and the break ends the for-each loop right
                // after the removal, which avoids a ConcurrentModificationException from the
                // ArrayList iterator.
                for (EmployeeDataDetail item:dataList) {
                    if (item.equals(detail)) {
                        dataList.remove(item);
                        break;
                    }
                }
                refreshView();
            }
        } else if (event.getCode() == RefreshEvent.UPDATE_UP_PREVIEW) {
            LaborPhoto photo = event.getmLaborPhoto();
            // The single photo file is wrapped in a list so addPhotos handles it the same way as
            // the paths from SaveLocalEvent.
            List<String> ls = new ArrayList<>();
            ls.add(photo.getFile());
            addPhotos(ls);
        }
    }

    @Subscribe
    public void onEvent(SaveLocalEvent event) {
        addPhotos(event.getPicUrl());
    }

    @Subscribe
    public void onEvent(UpToNetEvent event) {
        UploadPicInfo uploadPicInfo = event.getUploadPicInfo();
        if (uploadPicInfo == null) return;
        // Events for another employee or another document type are ignored.
        if (employeeId.equals(uploadPicInfo.getEid()) && dataType.getType().equals(uploadPicInfo.getType())) {
            for (EmployeeDataDetail detail:dataList) {
                // Every entry with the uploaded file's path gets the URL, not only the first, and
                // the refresh then updates the upload state text.
                if (detail.getPath().equals(uploadPicInfo.getPicFilePath())) {
                    detail.setUrl(event.getImageUrl());
                }
            }
            refreshView();
        }
    }
}
