/*
 * Shows and edits the two-sided picture set (face side, then back side) of one data type for one
 * employee. It keeps a working list next to a snapshot of what is stored. initView reads the
 * employee id and data type from the intent and calls loadPictures. On its first call,
 * loadPictures fills both lists from the employee record; each call then redraws the two slots.
 * Camera results arrive as GetCameraImageEvent: a face shot replaces the list and starts the back
 * shot, and a back shot is appended and triggers the upload button. Leaving or uploading goes
 * through saveAndCallback, which writes the list back to the employee only when it differs from
 * the snapshot.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.ehr.R;
import com.dravivex.ehr.annotation.ContentView;
import app.util4.HrUtils;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.AppCallback;
import bitmap.BitmapUtil;
import app.helper.EventBusUtils;
import app.helper.ImageLoader2;
import app.util3.JsonUtils;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.base.BaseTitleActivity;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.entity.SimpleResultModel;
import com.dravivex.ehr.event.GetCameraImageEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.event.UpToNetEvent;
import com.dravivex.ehr.event.UploadEvent;
import com.dravivex.ehr.ui.employee.camera.CameraCaptureActivity;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;
import com.dravivex.ehr.widget.TitleBar;
import image.ImageLoadCallback;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Opened through this router path; the layout comes from the ContentView annotation. onClick
 * handles the face frame, back frame, delete-and-retake button and upload button by view id.
 */
@Route(path = "/old/public/DDCardActivity")
@ContentView(R.layout.activity_data_detail_card)
public class DataDetailCardActivity extends BaseTitleActivity {

    TextView faceTipText;

    TextView backTipText;

    TextView faceStateText;

    TextView backStateText;

    TextView deleteReupButton;

    TextView goUpButton;

    View goUpLayout;

    ImageView faceImage;

    ImageView backImage;

    View facePreviewFrame;

    ImageView facePreviewImage;

    View backPreviewFrame;

    ImageView backPreviewImage;

    String employeeId;
    EmployeeDataType dataType;
    /**
     * Working list in display order: index 0 is the face side and index 1 the back side. It stays
     * null until the first loadPictures call, and that null is how loadPictures knows to read from
     * storage.
     */
    List<EmployeeDataDetail> pictures;
    /**
     * Snapshot of the stored pictures, created empty in initView and filled by the first
     * loadPictures. saveAndCallback brings it in line with pictures, and hasChanges compares the
     * two lists.
     */
    List<EmployeeDataDetail> originalPictures;

    /**
     * Permission request codes; onRequestPermissionsResult uses them to resume whichever side
     * asked for the camera.
     */
    private final int faceCameraRequestCode = 336;
    private final int backCameraRequestCode = 337;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_pre_face:
                takeFacePhoto();
                break;
            case R.id.fl_pre_back:
                // A back shot is refused while the list holds one already-uploaded picture. The
                // dialog offers only to delete that picture, so a new back shot is not paired with
                // an old uploaded face.
                if (pictures.size() == 1 && pictures.get(0).isNetUrl()) {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setMessage("当前存在一张已上传的图片，必须删除后才能添加")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deletePicture(pictures.get(0));
                                }
                            }).setNegativeButton("取消", null).create();
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } else {
                    takeBackPhoto();
                }
                break;
            case R.id.tv_delete_reup:
                if (pictures.size() > 0) {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setMessage("确定全部删除后再重新拍摄？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Every picture goes through deletePicture: uploaded ones via
                                    // the API, local ones by file. The list is then emptied and
                                    // redrawn before a new face shot starts.
                                    for (EmployeeDataDetail file : pictures) {
                                        deletePicture(file);
                                    }
                                    pictures.clear();
                                    loadPictures();
                                    takeFacePhoto();
                                }
                            }).setNegativeButton("取消", null).create();
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } else {
                    takeFacePhoto();
                }
                break;
            case R.id.tv_go_up:
                // Upload needs at least one local picture and at least two pictures in total.
                // Example: a single local face shot only gives the "submit completely" toast,
                // while a local face and a local back save and then send two upload events. With
                // no local picture, the toast depends on whether the list is empty.
                if (hasLocalPicture()) {
                    if (pictures.size() < 2) {
                        showToast("请完整提交" + dataType.getName() + "再上传");
                    } else {
                        saveAndCallback(new UploadCallback() {
                            @Override
                            public void succ() {
                                // Runs after the list is saved. It posts one upload event per
                                // local picture with its url and path, then a refresh event for
                                // the pending-upload count, and closes the screen.
                                for (EmployeeDataDetail file : getLocalPictures()) {
                                    UploadEvent.EmployeeDataTypeUploadEvent event = new UploadEvent.EmployeeDataTypeUploadEvent(
                                            employeeId, dataType, file.getUrl(), file.getPath());
                                    EventBusUtils.sendEvent(event);
                                }
                                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PICTURE_NUM));
                                finish();
                                showToast("已在后台上传");
                            }
                        });
                    }
                } else {
                    if (pictures.size() > 0) {
                        showToast("当前没有可上传的文件");
                    } else {
                        showToast("请提交" + dataType.getName() + "再上传");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads storage only while pictures is null, copying the saved entries into both lists. It
     * then redraws: the first entry goes to the face slot and the second to the back slot, and
     * entries past the second are not shown. The upload bar is shown when a local picture exists
     * but is never hidden here.
     */
    final void loadPictures() {
        if (pictures == null) {
            pictures = new ArrayList<>();
            Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
            List<EmployeeDataDetail> savedFiles = employee.getDataInfo(employeeId, dataType).getUris();
            if (ListUtil.listNotEmpty(savedFiles)) {
                pictures.addAll(savedFiles);
                originalPictures.addAll(savedFiles);
            }
        }
        LogUtil.log("DataDetailCardActivity--initImg.pics.s=" + pictures.size());
        if (ListUtil.listNotEmpty(pictures)) {
            if (pictures.size() == 1) {
                showPicture(pictures.get(0), 1);
            } else if (pictures.size() == 2) {
                showPicture(pictures.get(0), 1);
                showPicture(pictures.get(1), 2);
            } else if (pictures.size() > 2) {
                showPicture(pictures.get(0), 1);
                showPicture(pictures.get(1), 2);
            }

            if (hasLocalPicture()) {
                goUpLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // An empty list hides both images and clears their state texts, leaving the preview
            // frames visible.
            faceImage.setVisibility(View.GONE);
            faceStateText.setText("");

            backImage.setVisibility(View.GONE);
            backStateText.setText("");

        }
    }

    /**
     * An uploaded picture is deleted on the server first. Only after the server reports success is
     * it removed from both lists, its url passed to deleteTempFile and the slots redrawn; a
     * failure shows the server's message and changes nothing. A local picture only has its url
     * passed to deleteTempFile, so callers remove it from the list themselves.
     */
    private void deletePicture(final EmployeeDataDetail file) {
        if (file.isNetUrl()) {
            ApiClient.getInstance().deleteAttachment(file.getKey(), new AppCallback<SimpleResultModel>() {
                @Override
                public void success(SimpleResultModel result) {
                    if (result.isSucceed()) {
                        pictures.remove(file);
                        originalPictures.remove(file);
                        HrUtils.deleteTempFile(file.getUrl());
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PICTURE_NUM));
                        loadPictures();
                    } else {
                        showToast(result.getMsg());
                    }
                }
            });
        } else {
            HrUtils.deleteTempFile(file.getUrl());
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PICTURE_NUM));
        }
    }

    /**
     * Draws one picture into slot 1 (face) or slot 2 (back); any other index does nothing.
     * Uploaded pictures load through loadImageUriDHE and local ones through loadImageUri. The
     * state text tells which kind it is, and tapping the image asks to delete that picture.
     */
    private void showPicture(final EmployeeDataDetail employeeDataDetail, int index) {
        if (index == 1) {
            faceImage.setVisibility(View.VISIBLE);
            LogUtil.log("DataDetailCardActivity--setViewByEmployeeDataDetail.url1=" + employeeDataDetail.getUrl());
            if (employeeDataDetail.isNetUrl()) {
                ImageLoader2.loadImageUriDHE(employeeDataDetail.getUrl(), faceImage);
            } else {
                ImageLoader2.loadImageUri(employeeDataDetail.getUrl(), faceImage);
            }
            faceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDeletePicture(employeeDataDetail);
                }
            });

            if (employeeDataDetail.isNetUrl()) {
                faceStateText.setText("后台已上传");
            } else {
                faceStateText.setText("待上传到后台");
            }
        } else if (index == 2) {
            backImage.setVisibility(View.VISIBLE);
            if (employeeDataDetail.isNetUrl()) {
                ImageLoader2.loadImageUriDHE(employeeDataDetail.getUrl(), backImage);
            } else {
                ImageLoader2.loadImageUri(employeeDataDetail.getUrl(), backImage);
            }
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDeletePicture(employeeDataDetail);
                }
            });

            if (employeeDataDetail.isNetUrl()) {
                backStateText.setText("后台已上传");
            } else {
                backStateText.setText("待上传到后台");
            }
        }
    }

    private void confirmDeletePicture(final EmployeeDataDetail employeeDataDetail) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("确定删除这张图片？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePicture(employeeDataDetail);
                        // The picture leaves the working list at once, so the redraw shows it gone
                        // even while a server delete is pending. originalPictures still holds it,
                        // which is how hasChanges sees the removal at the next save.
                        pictures.remove(employeeDataDetail);
                        loadPictures();
                    }
                }).setNegativeButton("取消", null).create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * When the camera permission is missing, it is requested with the face code so that a grant
     * resumes here; otherwise the camera screen opens.
     */
    final void takeFacePhoto() {
        if (ContextCompat.checkSelfPermission(DataDetailCardActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DataDetailCardActivity.this,
                    new String[]{Manifest.permission.CAMERA}, faceCameraRequestCode);
        } else {
            // The second argument tells the camera screen which side is being taken. It comes back
            // as the event code (1 = front, 2 = back).
            CameraCaptureActivity.start(activity, 1);
        }
    }

    /**
     * Same as takeFacePhoto, but it tags the permission request with the back code and opens the
     * camera for the back side.
     */
    final void takeBackPhoto() {
        if (ContextCompat.checkSelfPermission(DataDetailCardActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DataDetailCardActivity.this,
                    new String[]{Manifest.permission.CAMERA}, backCameraRequestCode);
        } else {
            CameraCaptureActivity.start(activity, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code resumes only its own side. A denial or an empty result array shows a
        // toast instead.
        if (requestCode == faceCameraRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeFacePhoto();
            } else {
                showToast("拒绝拍照权限将无法添加员工附件");
            }
        }
        if (requestCode == backCameraRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeBackPhoto();
            } else {
                showToast("拒绝拍照权限将无法添加员工附件");
            }
        }
    }

    /**
     * Reads the employee id and data type from the intent and titles the bar with the employee
     * name and type name. It then binds the views, loads the type's sample picture into both
     * preview frames and calls loadPictures last.
     */
    @Override
    public void initView() {
        employeeId = (String) getSerializableExtra("employeeId");
        dataType = (EmployeeDataType) getSerializableExtra("employeeDataType");

        Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);

        TitleBar titleBar = getTitleBar();
        titleBar.setTitle(employee.getName() + "-" + dataType.getName());
        titleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must exist before loadPictures runs, because the first load adds the saved pictures to
        // it.
        originalPictures = new ArrayList<>();

        faceTipText = (TextView) $T(R.id.tv_face_tip);
        backTipText = (TextView) $T(R.id.tv_back_tip);
        faceStateText = (TextView) $T(R.id.tv_state_tip1);
        backStateText = (TextView) $T(R.id.tv_state_tip2);
        goUpLayout = $T(R.id.v_go_up);
        deleteReupButton = (TextView) $(R.id.tv_delete_reup);
        goUpButton = (TextView) $(R.id.tv_go_up);
        faceImage = (ImageView) $T(R.id.iv_id_face);
        backImage = (ImageView) $T(R.id.iv_id_back);
        facePreviewFrame = $(R.id.fl_pre_face);
        facePreviewImage = (ImageView) $T(R.id.iv_pre_face);
        backPreviewFrame = $(R.id.fl_pre_back);
        backPreviewImage = (ImageView) $T(R.id.iv_pre_back);

        ImageLoader2.loadImageUri(dataType.getView(), facePreviewImage);
        ImageLoader2.loadImageUri(dataType.getView(), backPreviewImage);

        faceTipText.setText(dataType.getName() + "正面");
        backTipText.setText(dataType.getName() + "反面");

        loadPictures();
    }

    @Override
    public void onBackPressed() {
        boolean isNetUrl1 = false;
        if (pictures.size() == 1) {
            isNetUrl1 = pictures.get(0).isNetUrl();
        }
        // Leaving saves at once when the set is consistent: empty, exactly two pictures, or one
        // uploaded picture. One local picture, or more than two pictures, brings a dialog that
        // offers to leave without saving or to take the back shot.
        if (pictures.size() == 0 || pictures.size() == 2 || isNetUrl1) {
            saveAndCallback(new UploadCallback() {
                @Override
                public void succ() {
                    DataDetailCardActivity.super.onBackPressed();
                }
            });
        } else {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(dataType.getName() + "未提交完整，如果此时离开，数据将不会保存！")
                    .setNegativeButton("离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataDetailCardActivity.super.onBackPressed();
                        }
                    })
                    .setPositiveButton("提交完整", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            takeBackPhoto();
                        }
                    }).create();
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * When hasChanges is false, the callback runs directly. Otherwise a new thread syncs the
     * snapshot, stores the list as this type's data on the employee and saves the employee, while
     * the loading dialog is shown. The callback then runs on the UI thread after the dialog
     * closes.
     */
    private void saveAndCallback(final UploadCallback callback) {
        if (hasChanges()) {
            loadingDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Entries that are no longer in pictures have their url passed to
                    // deleteTempFile and are dropped from the snapshot. The next loop adds the new
                    // entries, so both lists end with the same entries and hasChanges turns false.
                    Iterator<EmployeeDataDetail> iterator = originalPictures.iterator();
                    while (iterator.hasNext()) {
                        EmployeeDataDetail pic = iterator.next();
                        if (!pictures.contains(pic)) {
                            HrUtils.deleteTempFile(pic.getUrl());
                            iterator.remove();
                        }
                    }
                    Iterator<EmployeeDataDetail> iterator2 = pictures.iterator();
                    while (iterator2.hasNext()) {
                        EmployeeDataDetail pic = iterator2.next();
                        if (!originalPictures.contains(pic)) {
                            originalPictures.add(pic);
                        }
                    }

                    // picList is a separate list holding the entries of pictures at this moment,
                    // so later edits to pictures do not change what is stored.
                    List<EmployeeDataDetail> picList = new ArrayList<>();
                    picList.addAll(pictures);
                    Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
                    DataInfo dataInfo = employee.getDataInfo(employeeId, dataType);
                    dataInfo.setUris(picList);
                    employee.setDataInfo(dataInfo);
                    EmployeeUtil.saveEmployee(employee);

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
     * True as soon as any picture lacks a network url, that is, it still waits for upload. It is
     * false for an empty list or one made only of uploaded pictures.
     */
    private boolean hasLocalPicture() {
        boolean result = false;
        if (ListUtil.listNotEmpty(pictures)) {
            for (EmployeeDataDetail file : pictures) {
                if (!file.isNetUrl()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A size difference counts as a change; with equal sizes, any working picture missing from the
     * snapshot does. Order is ignored. Example: snapshot [A,B] and working [B,C] both have size 2,
     * but C is not found, so the result is true.
     */
    private boolean hasChanges() {
        if (pictures.size() != originalPictures.size()) {
            return true;
        }
        if (pictures.size() > 0) {
            for (EmployeeDataDetail image : pictures) {
                if (!originalPictures.contains(image)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the pictures without a network url, in list order; the upload step sends exactly
     * these.
     */
    final List<EmployeeDataDetail> getLocalPictures() {
        List<EmployeeDataDetail> localPictures = new ArrayList<>();
        if (pictures.size() > 0) {
            for (EmployeeDataDetail pic : pictures) {
                if (!pic.isNetUrl()) {
                    localPictures.add(pic);
                }
            }
        }
        return localPictures;
    }

    // Portrait shots are rotated to landscape and written back to the same file
    private String rotateAndSaveImage(Bitmap bitmap, String picPath) {
        String resultFilePath = picPath;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: a 3000x4000 bitmap (h > w) is rotated by -90 degrees and written as JPEG at
        // quality 100 over picPath, and its absolute path is returned. A 4000x3000 bitmap returns
        // picPath unchanged and leaves the file alone.
        if (h > w) {
            Bitmap rotateBitmap = BitmapUtil.rotateToDegrees(bitmap, -90);
            File file = new File(picPath);
            BitmapUtil.saveBitmap2file(rotateBitmap, file,
                    Bitmap.CompressFormat.JPEG, 100);
            resultFilePath = file.getAbsolutePath();
        }
        LogUtil.log("拍身份证--onEvent.w=" + w);
        return resultFilePath;
    }

    /**
     * Loads the captured image from the event url; failed loads and null bitmaps are ignored. On
     * success it shows the image in the matching preview, rotates it if it is portrait, and
     * records it as a new detail with the type's sample view and the file path as url.
     */
    @Subscribe
    public void onEvent(final GetCameraImageEvent event) {
        LogUtil.log("DataDetailCardActivity--onEvent.GetCameraImageEvent=" + JsonUtils.toJSONString(event));
        ImageLoader2.loadImageUri(event.getUrl(), null, new ImageLoadCallback() {
            @Override
            public void onPrepareLoad() {
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    if (event.getCode() == 1) {
                        facePreviewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        facePreviewImage.setImageBitmap(bitmap);

                        String filePath = rotateAndSaveImage(bitmap, event.getUrl());
                        EmployeeDataDetail detail = new EmployeeDataDetail();
                        detail.setView(dataType.getView());
                        detail.setUrl(filePath);
                        // A face shot starts a fresh list holding only itself. The click on the
                        // back frame then opens the back camera, because the list now holds one
                        // local picture.
                        pictures.clear();
                        pictures.add(detail);

                        // 拍完正面再拍反面
                        backPreviewFrame.performClick();
                    } else if (event.getCode() == 2) {
                        backPreviewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        backPreviewImage.setImageBitmap(bitmap);

                        String filePath = rotateAndSaveImage(bitmap, event.getUrl());
                        EmployeeDataDetail detail = new EmployeeDataDetail();
                        detail.setView(dataType.getView());
                        detail.setUrl(filePath);
                        // The back picture is appended only to a list of zero or one entries, so
                        // the list never grows past two here. Showing the bar and clicking upload
                        // saves and queues the upload once two pictures are present.
                        if (pictures.size() == 1) {
                            pictures.add(detail);
                        } else if (pictures.size() == 0) {
                            pictures.add(detail);
                        }
                        goUpLayout.setVisibility(View.VISIBLE);
                        goUpButton.performClick();
                    }
                }
            }
        });
    }


    /**
     * Acts only on events for this employee and data type. Each picture whose path equals the
     * uploaded file path gets the returned image url, and then loadPictures redraws the slots.
     */
    @Subscribe
    public void onEvent(UpToNetEvent event) {
        UploadPicInfo picInfo = event.getUploadPicInfo();
        if (picInfo != null && employeeId.equals(picInfo.getEid())
                && dataType.getType().equals(picInfo.getType())) {

            for (EmployeeDataDetail pic : pictures) {
                if (pic.getPath().equals(picInfo.getPicFilePath())) {
                    pic.setUrl(event.getImageUrl());
                }
            }
            loadPictures();
        }
    }
}
