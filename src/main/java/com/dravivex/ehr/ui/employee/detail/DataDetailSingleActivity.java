/*
 * Shows and edits the single picture of one data type for one employee, keeping the current
 * picture next to the one last read from storage. initView reads the intent extras and calls
 * loadPicture, which reads the stored picture once and then redraws the slot. A camera result
 * arrives as GetIdCardImageEvent, becomes the new local picture and triggers the upload button.
 * saveAndCallback writes the picture back to the employee on a worker thread only when it differs
 * from the stored one, and UpToNetEvent replaces its url with the uploaded one.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.a.ContentView;
import com.dravivex.ehr.a.FileUtil;
import bitmap.BitmapUtil;
import com.dravivex.ehr.b.DialogUtil;
import app.helper.EventBusUtils;
import com.dravivex.ehr.b.ImageLoader;
import com.dravivex.ehr.b.JSONUtil;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.base.BaseTitleActivity;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.entity.EmployeeDataDetail;
import com.dravivex.ehr.entity.EmployeeDataInfo;
import com.dravivex.ehr.entity.EmployeeDataType;
import com.dravivex.ehr.event.GetIdCardImageEvent;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.event.UpToNetEvent;
import com.dravivex.ehr.event.UploadEvent;
import com.dravivex.ehr.ui.employee.camera.CameraCaptureActivity;
import com.dravivex.ehr.ui.employee.camera.util.BitmapFileUtil;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;
import com.dravivex.ehr.widget.TitleBar;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_data_detail_single)
public class DataDetailSingleActivity extends BaseTitleActivity {

    TextView nameText;

    TextView stateText;

    TextView tipText;

    ImageView pictureImage;

    View goUpLayout;

    TextView goUpText;

    View preFrame;

    ImageView preImage;


    /**
     * Set by the first loadPicture so the stored record is read only once; later calls only
     * redraw.
     */
    boolean loaded;
    String employeeId;
    EmployeeDataType dataType;
    /**
     * picture is the working picture and is null when there is none. originalPicture is what was
     * read from storage, and hasChanges compares the two.
     */
    EmployeeDataDetail picture;
    EmployeeDataDetail originalPicture;

    private final int cameraRequestCode = 335;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_pre:
                if (ContextCompat.checkSelfPermission(DataDetailSingleActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DataDetailSingleActivity.this,
                            new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
                } else {
                    CameraCaptureActivity.start(activity, 0);
                }
                break;
            case R.id.tv_go_up:
                // Upload is only for a local picture; an uploaded picture or no picture at all
                // shows a toast instead.
                if (picture != null) {
                    if (!picture.isNetUrl()) {
                        saveAndExit();
                    } else {
                        showToast("当前已提交到后台，无须重复");
                    }
                } else {
                    showToast("请提交" + dataType.getName() + "再上传");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(final GetIdCardImageEvent event) {
        LogUtil.log("DataDetailSingleActivity--onEvent.GetIdCardImageEvent=" + JSONUtil.toJSONString(event));
        // After the captured image loads, it is shown in the preview, rotated if it is portrait,
        // and becomes the new picture with url and path both set to the resulting file. Clicking
        // the upload text then saves and queues the upload; a null bitmap is ignored.
        ImageLoader.loadImageUri(event.getUrl(), null, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                super.onLoadingComplete(url, view, bitmap);
                if (bitmap != null) {
                    preImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    preImage.setImageBitmap(bitmap);

                    String picPath = rotateAndSaveImage(bitmap, event.getFilePath());
                    picture = new EmployeeDataDetail();
                    picture.setView(dataType.getView());
                    picture.setBackgroundColor(dataType.getColor());
                    picture.setUrl(picPath);
                    picture.setPath(picPath);

                    goUpText.performClick();
                }
            }
        });
    }

    // Portrait shots are rotated to landscape and written back to the same file
    final String rotateAndSaveImage(Bitmap bitmap, String picPath) {
        String resultFilePath = picPath;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: a 3000x4000 bitmap is rotated by -90 degrees and saved over picPath as JPEG at
        // quality 100; a landscape bitmap returns picPath untouched.
        if (h > w) {
            Bitmap rotateBitmap = BitmapUtil.rotateToDegrees(bitmap, -90);
            File file = new File(picPath);
            BitmapFileUtil.saveBitmap2file(rotateBitmap, file,
                    Bitmap.CompressFormat.JPEG, 100);
            resultFilePath = file.getAbsolutePath();
        }
        LogUtil.log("拍个人证件照--onEvent.w=" + w);
        return resultFilePath;
    }

    /**
     * Only the first stored entry is used, and picture and originalPicture start as that same
     * object. The redraw shows a state text and a tap-to-delete dialog, and shows the upload bar
     * only for a local picture. With no picture, a hint replaces the image and the upload bar is
     * hidden.
     */
    private void loadPicture() {
        if (!loaded) {
            loaded = true;
            Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
            List<EmployeeDataDetail> savedFiles = employee.getDataInfo(employee.getEid(), dataType).getUris();
            if (ListUtil.listNotEmpty(savedFiles)) {
                picture = savedFiles.get(0);
                originalPicture = savedFiles.get(0);
            }
        }
        if (picture != null) {
            tipText.setVisibility(View.GONE);
            pictureImage.setVisibility(View.VISIBLE);
            if (picture.isNetUrl()) {
                ImageLoader.loadImageUriDHE(picture.getUrl(), pictureImage);
            } else {
                ImageLoader.loadImageUri(picture.getUrl(), pictureImage);
            }
            pictureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setMessage("确定删除这张图片？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deleting only clears the working picture. Storage and the
                                    // old file change at the next save, when hasChanges sees the
                                    // difference.
                                    picture = null;
                                    loadPicture();
                                }
                            }).setNegativeButton("取消", null).create();
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                }
            });
            if (picture.isNetUrl()) {
                stateText.setText("后台已上传");
            } else {
                stateText.setText("待上传到后台");
                goUpLayout.setVisibility(View.VISIBLE);
            }
        } else {
            pictureImage.setVisibility(View.GONE);
            stateText.setText("");
            tipText.setVisibility(View.VISIBLE);
            // The lead-in depends on whether the type name already starts with the employee
            // prefix, so that the prefix is not repeated in the hint.
            String hintText = dataType.getName().startsWith("员工") ? "请提供" : "请提供员工";
            tipText.setText(hintText + dataType.getName() + "资料，系统将判断是否足够清晰。");
            goUpLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant repeats the click on the preview frame, which now finds the permission
                // and opens the camera.
                preFrame.performClick();
            } else {
                showToast("拒绝拍照权限将无法添加员工附件");
            }
        }
    }

    @Override
    public void initView() {
        employeeId = getStringExtra("employeeId");
        dataType = (EmployeeDataType) getSerializableExtra("employeeDataType");

        loadingDialog = DialogUtil.createLoadingDialog(activity, "保存中..");
        Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle(employee.getName() + "-" + dataType.getName());
        titleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nameText = (TextView) $T(R.id.tv_name);
        tipText = (TextView) $T(R.id.tv_tip);
        stateText = (TextView) $T(R.id.tv_state_tip);
        pictureImage = (ImageView) $T(R.id.iv_pic);
        preFrame = $(R.id.fl_pre);
        preImage = (ImageView) $T(R.id.iv_pre);
        goUpLayout = $T(R.id.v_go_up);
        goUpText = (TextView) $(R.id.tv_go_up);

        ImageLoader.loadImageUri(dataType.getView(), preImage);
        nameText.setText(dataType.getName());

        loadPicture();
    }

    /**
     * After saving, it posts an upload event with the picture's url and path and a refresh of the
     * pending count, then closes. It is reached only through onClick with a non-null local
     * picture.
     */
    private void saveAndExit() {
        saveAndCallback(new UploadCallback() {
            @Override
            public void succ() {
                Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
                UploadEvent.EmployeeDataTypeUploadEvent event = new UploadEvent.EmployeeDataTypeUploadEvent(
                        employee.getEid(), dataType, picture.getUrl(), picture.getPath());
                EventBusUtils.sendEvent(event);
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PICTURE_NUM));
                finish();
                showToast("已在后台上传");
            }
        });
    }

    /**
     * Unchanged pictures run the callback directly. Otherwise a worker thread passes the old
     * stored picture's url to deleteTempFile if that picture was removed or replaced. It then
     * stores a list of zero or one entries as this type's data, saves the employee to the cache,
     * and runs the callback on the UI thread.
     */
    private void saveAndCallback(final UploadCallback callback) {
        if (hasChanges()) {
            loadingDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (originalPicture != null && (picture == null || !picture.equals(originalPicture))) {
                        FileUtil.deleteTempFile(originalPicture.getUrl());
                    }
                    Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
                    List<EmployeeDataDetail> picList = new ArrayList<>();
                    if (picture != null) {
                        picList.add(picture);
                    }
                    EmployeeDataInfo dataInfo = employee.getDataInfo(employee.getEid(), dataType);
                    dataInfo.setUris(picList);
                    employee.setDataInfo(employee.getEid(), dataType, dataInfo);
                    EmployeeUtil.saveInCache(employee, false);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            if (callback != null) {
                                callback.succ();
                            }
                        }
                    });
                }
            }).start();
        } else {
            if (callback != null) {
                callback.succ();
            }
        }
    }

    /**
     * Both null means no change, and exactly one null means a change; otherwise equals decides.
     * Example: deleting a saved picture leaves picture null with originalPicture set, so the
     * result is true.
     */
    private boolean hasChanges() {
        if (picture == null && originalPicture == null) {
            return false;
        }
        if (picture == null || originalPicture == null) {
            return true;
        }
        return !picture.equals(originalPicture);
    }

    /**
     * A DELETE_SUCC refresh clears the working picture and redraws the empty slot.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.DELETE_SUCC) {
            picture = null;
            loadPicture();
        }
    }

    /**
     * Acts only on events for this employee and type. The url is replaced when the picture's path
     * matches the uploaded file, and then the slot is redrawn.
     */
    @Subscribe
    public void onEvent(UpToNetEvent event) {
        UploadPicInfo picInfo = event.getUploadPicInfo();
        if (picInfo != null && employeeId.equals(picInfo.getEid())
                && dataType.getType().equals(picInfo.getType())) {
            if (picture.getPath().equals(picInfo.getPicFilePath())) {
                picture.setUrl(event.getImageUrl());
            }
            loadPicture();
        }
    }

    /**
     * Back always goes through saveAndCallback, so any change is stored before the screen closes;
     * closing waits for the callback.
     */
    @Override
    public void onBackPressed() {
        saveAndCallback(new UploadCallback() {
            @Override
            public void succ() {
                DataDetailSingleActivity.super.onBackPressed();
            }
        });
    }
}
