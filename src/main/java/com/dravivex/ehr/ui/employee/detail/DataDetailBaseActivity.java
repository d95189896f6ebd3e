/*
 * Lets a user view, add and upload photos for one employee's material type, kept either as a list
 * of images (selectedDetails) or as one image (singleDetail). init reads the employee id and type
 * from the intent extras, initView builds the title and calls the subclass hooks, and subclasses
 * load the stored pictures through loadDetailList or loadFromEmployee. Camera pictures arrive as a
 * GetCameraImageEvent; gallery picks are copied into photoFile and blur-checked before
 * onPhotoAccepted. Leaving the screen by back, upload, moving to the adjacent type, or destroy all
 * go through savePicsThenRun, which writes changes to the Employee record on a worker thread and
 * then runs a callback on the UI thread. EventBus events fill in server URLs after uploads and
 * react to network changes.
 */
package com.dravivex.ehr.ui.employee.detail;

import app.helper.BitmapRotator;
import app.helper.EventBusUtils;
import app.helper.FileUtils;
import app.helper.ListUtils;
import app.util2.Logger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.employee.dialog.DataDetailCameraSettingsListener;
import app.employee.dialog.DataDetailStorageSettingsListener;
import app.employee.dialog.DataDetailPermissionHelper;
import app.employee.dialog.DataDetailCameraRationaleListener;
import app.employee.dialog.DataDetailStorageRationaleListener;
import app.employee.dialog.SuccessCallback;

import bitmap.BitmapUtil;
import app.util3.AppFileStorage;
import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util4.CacheManager;
import app.util4.EhrUtils;
import app.util4.HrUtils;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.event.GetCameraImageEvent;
import com.dravivex.ehr.event.NetChangeEvent;
import com.dravivex.ehr.event.UpToNetEvent;
import com.dravivex.ehr.ui.more.upload.UploadActivity;
import com.dravivex.ehr.ui.more.upload.UploadService;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import permissions.dispatcher.PermissionRequest;

@RuntimePermissions
public abstract class DataDetailBaseActivity extends BaseActivity {
    static {
        // Runs once, when the class is first initialized; if the native library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("opencv_java3");
    }

    /**
     * Set in init from the "employeeId" extra; used as the key for every EmployeeUtil lookup and
     * for matching upload events.
     */
    public String employeeId;
    public EmployeeDataType dataType;
    /**
     * Guards loadFromEmployee so it loads only once; it is set only when the employee is found, so
     * a call with no employee can be retried.
     */
    public boolean dataLoaded;

    /**
     * 分多张图片上传的员工资料类型
     */
    public List<EmployeeDataDetail> selectedDetails;
    /**
     * Snapshot of the list as loaded, compared against selectedDetails by hasUnsavedChanges;
     * created in initView, which must run before loadDetailList adds to it.
     */
    public List<EmployeeDataDetail> originalDetails;
    /**
     * Created empty in initView and cleared when the delete-and-reupload view is clicked.
     */
    public List<EmployeeDataDetail> deletedDetails;
    /**
     * Set true by the delete-and-reupload click when the list has items, and false by a click on
     * either preview view.
     */
    public boolean hasDeletedItems;
    /**
     * 只有1张图片上传的员工资料类型
     */
    public EmployeeDataDetail singleDetail;
    /**
     * The single image as loaded, compared with singleDetail by hasUnsavedChanges.
     */
    public EmployeeDataDetail originalSingleDetail;

    public TitleBar titleBar;
    public View goUpView;
    public TextView goUpTextView;

    public Button prevButton;
    public Button nextButton;
    public LinearLayout jumpLayout;
    /**
     * Timestamped target path made by createPhotoFile; gallery picks are copied here and
     * checkPhotoBlur and processCameraPhoto read it.
     */
    public String photoPath;
    public File photoFile;

    /**
     * Stops a second move to an adjacent type while one is running; DetailApiCallback clears it on
     * failure, and on success the activity finishes.
     */
    public boolean loadingInProgress;

    /**
     * Non-null only after showResistDialog has shown it; dismissed when upload is not allowed on
     * the network or when nothing is left to upload.
     */
    public ResistDialog resistDialog;

    /**
     * onActivityResult in this class handles only this request code.
     */
    public final int requestCodePickImage = 71;
    public final int requestCodeTakePhoto = 80;
    public final int requestCodeCropPhoto = 81;
    public final int requestCodePreview = 1001;

    /**
     * Makes sure the picture is landscape. A caller passing a bitmap gets it back, or its rotated
     * copy; a caller passing null has the file at photoPath loaded, fixed and saved, and always
     * gets null back. A portrait 3000x4000 picture is turned -90 degrees into 4000x3000 and
     * written over photoPath as JPEG at quality 100; a 4000x3000 one is left as it is.
     */
    public Bitmap correctPictureOrientation(@Nullable Bitmap bitmap, String photoPath) {
        boolean autoRecycleBitmap = bitmap == null;
        if (autoRecycleBitmap) {
            // 需要自己回收Bitmap
            bitmap = BitmapUtil.loadBitmap(photoPath);
        }
        if (bitmap != null) {
            if (bitmap.getHeight() > bitmap.getWidth()) {
                // 照片如果不是横着的，强行修正一次
                bitmap = BitmapRotator.rotateToDegrees(bitmap, -90);
                BitmapUtil.saveBitmap2file(bitmap, new File(photoPath), Bitmap.CompressFormat.JPEG, 100);
                Logger.log("getDealPicPath.loadedImage.makeSureCardPic处理后.w=" + bitmap.getWidth() + ", h=" + bitmap.getHeight());
            }
            // The bitmap was loaded here and is never handed out, so it is recycled and null
            // returned; callers that pass null must not use the result.
            if (autoRecycleBitmap) {
                bitmap.recycle();
                return null;
            }
        }
        return bitmap;
    }

    /**
     * Prepares a camera or album image named by the event and returns its path, which is always
     * event.getUrl(). b must be non-null because its size is logged first; for horizontal types
     * (HrUtils.isHorizontalType on the event code) it is forced to landscape, and non-album images
     * are then recompressed over the same file.
     */
    public String processCapturedImage(Bitmap b, GetCameraImageEvent event) {
        Logger.log("getDealPicPath.loadedImage.w=" + b.getWidth() + ", h=" + b.getHeight());
        String dealPicPath = event.getUrl();

        if (HrUtils.isHorizontalType(event.getCode())) {
            // 水平的特殊处理
            b = correctPictureOrientation(b, dealPicPath);
            Logger.log("getDealPicPath.loadedImage处理后.w=" + b.getWidth() + ", h=" + b.getHeight());
        }

        // Album images skip recompression here.
        if (!event.isAlbum()) {
            compressAndSave(b, dealPicPath);
        }
        return dealPicPath;
    }

    /**
     * Overwrites the file at picPath with the bitmap as JPEG at EhrUtils.getEhrPicQuality. An
     * empty path does nothing; a null bitmap makes the method load the file itself and recycle it
     * afterwards, while a bitmap passed in is left for the caller to recycle.
     */
    public void compressAndSave(@Nullable Bitmap bitmap, String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        File file = new File(picPath);
        // File size is logged before and after saving so the effect of the compression can be
        // compared.
        Logger.log("feedback.compressPic.f.l1=" + file.length());

        boolean autoRecycleBitmap = bitmap == null;
        if (autoRecycleBitmap) {
            // 需要自己回收Bitmap
            bitmap = BitmapUtil.loadBitmap(picPath);
        }

        if (bitmap != null) {
            BitmapUtil.saveBitmap2file(bitmap, file, Bitmap.CompressFormat.JPEG, EhrUtils.getEhrPicQuality());
            Logger.log("feedback.compressPic.f.l2=" + new File(picPath).length());
            if (autoRecycleBitmap) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Called once a gallery image copied to photoPath has passed the blur check, or the user chose
     * to keep a blurry one.
     */
    public abstract void onPhotoAccepted();

    /**
     * Decodes photoPath down-sampled to fit EhrUtils.getEhrPicReq in both width and height, turns
     * it upright by the degree that readPictureDegree returns for the file, saves it back over
     * photoPath through compressAndSave, and recycles it. If decoding fails the file is left
     * untouched.
     */
    public void processCameraPhoto(boolean isCrop) {
        Logger.log("feedback.dealGetPhoto.f.l1=" + new File(photoPath).length());

        Bitmap d = BitmapUtil.decodeSampledBitmapFromFile(photoPath, EhrUtils.getEhrPicReq(), EhrUtils.getEhrPicReq());
        if (d != null) {
            Logger.log("feedback.bitmap--d.w=" + d.getWidth() + ",d.h=" + d.getHeight());
            // A degree of 0 means the decoded pixels are already upright, so no rotated copy is
            // made.
            if (BitmapUtil.readPictureDegree(photoPath) != 0) {
                d = BitmapUtil.rotateToDegrees(d, BitmapUtil.readPictureDegree(photoPath));
            }
            compressAndSave(d, photoPath);
            d.recycle();
        }
    }

    /**
     * Called from initView and after each matching upload event, so it must cope with details that
     * now carry a server URL.
     */
    public abstract void refreshUi();

    /**
     * Hook called from initView only when the employee exists, after the title is set.
     */
    public void onEmployeeLoaded(Employee employee) {

    }

    /**
     * Hook called on the worker thread of savePicsThenRun just before the employee is saved, so
     * changes made here are persisted but must not touch views.
     */
    public void onEmployeeSaving(Employee employee) {

    }

    /**
     * Gate checked only for list-mode uploads; single-image uploads do not call it.
     */
    public boolean canUpload() {
        return true;
    }

    /**
     * Reached through takePhotoWithPermission once the camera and storage permissions are granted.
     */
    public abstract void takePhoto();

    /**
     * Receives the bitmap that onEvent loaded from the event URL, together with the event.
     */
    public abstract void onCameraImageReady(Bitmap img, GetCameraImageEvent event);

    /**
     * Builds a path under the app's "/photo/" data folder named by the current time in
     * milliseconds plus ".jpg" and creates the missing parent folders; the file itself is not
     * created here.
     */
    public void createPhotoFile() {
        photoPath = AppFileStorage.getDataPath(context, "/photo/") + System.currentTimeMillis() + ".jpg";
        photoFile = new File(photoPath);
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
    }

    /**
     * Single-image loading: takes the first stored detail as both singleDetail and
     * originalSingleDetail, so hasUnsavedChanges starts out false. A missing DataInfo is replaced
     * by an empty one, which leaves singleDetail unset.
     */
    public void loadFromEmployee() {
        if (!dataLoaded) {
            Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
            if (null != employee) {
                dataLoaded = true;
                DataInfo dataInfo = employee.getDataInfo(dataType.getType());
                if (null == dataInfo) {
                    dataInfo = new DataInfo(employee.getEid(), dataType.getType(), dataType.getName(),
                            dataType.getCount(), dataType.getMax(), dataType.getView(),
                            new ArrayList<>(), new ArrayList<>());
                }
                List<EmployeeDataDetail> dataList = dataInfo.getUris();
                DataInfo dataInfo2 = employee.getDataInfo(dataType.getType());
                if (null == dataInfo2) {
                    dataInfo2 = new DataInfo(employeeId, dataType.getType(), dataType.getName(), dataType.getCount(), dataType.getMax(), dataType.getView(), new ArrayList<>(), new ArrayList<>());
                }
                // Only a non-empty stored list sets the single detail and may show the upload
                // dialog.
                if (ListUtils.listOk(dataInfo2.getUris())) {
                    singleDetail = dataList.get(0);
                    originalSingleDetail = dataList.get(0);
                    showResistDialog(dataList);
                }
            }
        }
    }

    /**
     * True when any listed image is still only local (not a server URL); a null or empty list
     * gives false. For example, a list of one uploaded and one local image gives true.
     */
    public boolean hasPendingUploads() {
        if (ListUtils.listOk(selectedDetails)) {
            // 有图片
            for (EmployeeDataDetail selectedDetail : selectedDetails) {
                if (!selectedDetail.isNetUrl()) {
                    // 图片没上传
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * List-mode loading that runs only while selectedDetails is null; the list is created even
     * when the employee is missing, so later calls do nothing. The same detail objects go into
     * both selectedDetails and originalDetails, which is what hasUnsavedChanges compares.
     */
    public void loadDetailList() {
        if (null == selectedDetails) {
            selectedDetails = new ArrayList<>();
            Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
            if (null != employee) {
                DataInfo dataInfo = employee.getDataInfo(dataType.getType());
                if (null == dataInfo) {
                    dataInfo = new DataInfo(employeeId, dataType.getType(), dataType.getName(),
                            dataType.getCount(), dataType.getMax(), dataType.getView(),
                            new ArrayList<>(), new ArrayList<>());
                }
                List<EmployeeDataDetail> dataList = dataInfo.getUris();
                if (ListUtils.listOk(dataList)) {
                    selectedDetails.addAll(dataList);
                    originalDetails.addAll(dataList);
                    showResistDialog(selectedDetails);
                }
            }
        }
    }

    /**
     * Configures the GalleryFinal picker with the app colors, the default function settings, no
     * animation and the UILImageLoader below.
     */
    public void initImagePicker() {
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.secondary_color))
                .setCheckSelectedColor(getResources().getColor(R.color.md_green))
                .setFabNornalColor(getResources().getColor(R.color.secondary_color))
                .setFabPressedColor(getResources().getColor(R.color.main_color_press))
                .build();
        //配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder().build();

        ImageLoader loader = new UILImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, loader, theme)
                .setFunctionConfig(functionConfig)
                .setNoAnimcation(true)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * Uses the position and type list cached in CacheManager. Position 0 or an empty list hides
     * both buttons; otherwise buttons are only enabled, never disabled or made visible here. With
     * position 2 and five types, index 1 enables prev and index 3 enables next; with position 1,
     * index 0 fails the "> 0" test, so prev is not enabled.
     */
    public void updateNavButtons() {
        int currentIndex = CacheManager.getInstance().getDataTypePosition();
        List<EmployeeDataType> dataTypes = CacheManager.getInstance().getDatasTemp();
        if (currentIndex <= 0 || !ListUtils.listOk(dataTypes)) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            if (currentIndex - 1 > 0 && currentIndex - 1 < dataTypes.size()) {
                if (null != dataTypes.get(currentIndex - 1)) {
                    prevButton.setEnabled(true);
                }
            }
            if (currentIndex + 1 < dataTypes.size()) {
                if (null != dataTypes.get(currentIndex + 1)) {
                    nextButton.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void init() {
        // Both extras are required: dataType is dereferenced in the log line below and throughout
        // the class.
        employeeId = (String) getSerializableExtra("employeeId");
        dataType = (EmployeeDataType) getSerializableExtra("employeeDataType");
        Logger.log("DataDetailBaseActivity--employeeDataType=" + JsonUtils.toJSONString(dataType) + ", maxNumber=" + dataType.getMaxNumber());
    }

    @Override
    public void initView() {
        // The list fields are created here, before any subclass hook runs.
        Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
        originalDetails = new ArrayList<>();
        deletedDetails = new ArrayList<>();
        titleBar = getTitleBar();
        if (null != employee) {
            String employeeDetailJson = employee.getDetails();
            EmployeeDetail employeeDetail = JsonUtils.parseObject(employeeDetailJson, EmployeeDetail.class);
            String employeeName = employeeDetail.getEmpName();
            // Names longer than 4 characters are cut to their first 4 plus "..": a 6-character
            // name shows as 4 characters and "..", followed by "-" and the type name.
            String simpleName = employeeName.length() > 4 ? employeeName.substring(0, 4) + ".." : employeeName;
            titleBar.setTitle(simpleName + "-" + dataType.getName());
            onEmployeeLoaded(employee);
        } else {
            titleBar.setTitle(dataType.getName());
        }
        titleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar back button goes through onBackPressed so unsaved pictures are
                // stored first.
                onBackPressed();
            }
        });
        // initExtraViews and refreshUi run before jumpLayout, prevButton and nextButton are looked
        // up, so they must not use those fields.
        initExtraViews();
        goUpView = $T(R.id.v_go_up);
        goUpTextView = (TextView) $(R.id.tv_go_up);
        refreshUi();

        jumpLayout = (LinearLayout) $T(R.id.ll_jump);
        prevButton = (Button) $(R.id.btn_prev);
        nextButton = (Button) $(R.id.btn_next);

        jumpLayout.setVisibility(View.GONE);
    }

    public void initExtraViews() {

    }

    /**
     * Action 1 opens the previous type and 2 the next one. The cached list is not range-checked
     * here, so the entry at currentIndex - 1 or + 1 must exist.
     */
    public void navigateToAdjacentType(int action) {
        if (loadingInProgress) {
            return;
        }
        // The flag is set before the asynchronous save and fetch start; DetailApiCallback clears
        // it on failure.
        loadingInProgress = true;
        int currentIndex = CacheManager.getInstance().getDataTypePosition();
        List<EmployeeDataType> dataTypes = CacheManager.getInstance().getDatasTemp();
        if (action == 1) {
            // 前一个
            loadDetailsAndOpen(dataTypes.get(currentIndex - 1), action);
        } else if (action == 2) {
            // 后一个
            loadDetailsAndOpen(dataTypes.get(currentIndex + 1), action);
        }
    }

    /**
     * The parameter is the target type and hides the field of the same name. Pictures are saved
     * first, then EmployeeDetailFetcher asks the server for that type's details and
     * DetailApiCallback opens it.
     */
    public void loadDetailsAndOpen(EmployeeDataType dataType, int action) {
        showLoading("保存中..");
        savePicsThenRun(new EmployeeDetailFetcher(this, dataType, action));
    }

    /**
     * One-time hint: the config flag is saved before showing, so the hint is not offered again
     * even when the activity is finishing and the dialog is skipped.
     */
    public void showGoUpGuide() {
        boolean isShowGoUpGuide = ConfigUtil.getBooleanConfigValue("is_showgoupguide");
        if (!isShowGoUpGuide) {
            ConfigUtil.save("is_showgoupguide", true);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle("小提示").setMessage("您的材料附件保存在手机本地，上传云端后，可以永久加密保存").setPositiveButton("我知道了", null).create();
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Called from the generated code only when all three permissions are granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void takePhotoWithPermission() {
        takePhoto();
    }

    /**
     * Shown when the user has refused camera or storage for good; the dialog cannot be dismissed
     * by touch or back, and DataDetailCameraSettingsListener handles its buttons.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionDenied() {
        new MessageDialog.Builder(this).setTitle(R.string.sdk_prompt).setMessage(R.string.sdk_permission_never_ask_again).setConfirm(R.string.sdk_permission_go_setting).setCancel(R.string.sdk_refused).setCancelable(false).setCanceledOnTouchOutside(false).setListener(new DataDetailCameraSettingsListener(this)).show();
    }

    /**
     * Called from the generated code only when both storage permissions are granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickImageWithPermission() {
        pickImage();
    }

    /**
     * Same dialog as the camera case, with DataDetailStorageSettingsListener handling its buttons.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        new MessageDialog.Builder(this).setTitle(R.string.sdk_prompt).setMessage(R.string.sdk_permission_never_ask_again).setConfirm(R.string.sdk_permission_go_setting).setCancel(R.string.sdk_refused).setCancelable(false).setCanceledOnTouchOutside(false).setListener(new DataDetailStorageSettingsListener(this)).show();
    }

    /**
     * Handles only a successful gallery pick: the chosen image is copied into photoFile, which
     * pickImage created, and then blur-checked. Other URI schemes, and a content query that
     * returns no cursor, do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodePickImage) {
                Uri selectedImage = data.getData();
                Logger.log("camera..selectedImage=" + selectedImage);
                if (null != selectedImage && !TextUtils.isEmpty(selectedImage.toString())) {
                    // A file URI is stripped of its scheme and URL-decoded, so "%20" in the path
                    // becomes a space, to get a plain file path.
                    if (selectedImage.toString().startsWith("file://")) {
                        try {
                            String newPath = URLDecoder.decode(selectedImage.toString().replace("file://", ""), "UTF-8");
                            FileUtils.copy(new File(newPath), photoFile);
                            checkPhotoBlur();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (selectedImage.toString().startsWith("content://")) {
                        // 从相册选择的照片，复制一份到拍照路径
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // A content URI is resolved to a file path through the MediaStore DATA
                        // column of the first row.
                        Cursor c = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        // 从系统表中查询指定Uri对应的照片
                        if (null != c) {
                            c.moveToFirst();
                            int columnIndex = c.getColumnIndex(filePathColumn[0]);
                            // 将图片的路径值取出来，就可以拿来用了
                            String newPath = c.getString(columnIndex);

                            FileUtils.copy(new File(newPath), photoFile);
                            c.close();
                            checkPhotoBlur();
                        }
                    }
                }
            }
        }
    }

    /**
     * A fresh target file is made first so the picked image is copied to a new timestamped path;
     * the result comes back through requestCodePickImage.
     */
    public void pickImage() {
        createPhotoFile();

        Intent intent = new Intent(Intent.ACTION_PICK);
        // 选择图片
        intent.setType("image/*");
        context.startActivityForResult(Intent.createChooser(intent, "选择相片"), requestCodePickImage);
    }

    /**
     * The real back navigation runs in the callback: right away when nothing changed, otherwise
     * after the background save.
     */
    @Override
    public void onBackPressed() {
        savePicsThenRun(new SuccessCallback() {
            @Override
            public void succ() {
                DataDetailBaseActivity.super.onBackPressed();
            }
        });
    }

    /**
     * List mode (selectedDetails non-null, even when empty) is checked before single-image mode
     * when the upload view is clicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_pre || id == R.id.fl_pre_face) {
            hasDeletedItems = false;
            showPhotoSourceMenu();
        } else if (id == R.id.tv_delete_reup) {
            if (ListUtils.listOk(selectedDetails)) {
                deletedDetails.clear();
                hasDeletedItems = true;
            }
            showPhotoSourceMenu();
        } else if (id == R.id.tv_go_up) {
            if (null != selectedDetails) {
                // 多图
                if (hasPendingUploads()) {
                    // 有图片没上传
                    if (canUpload()) {
                        startUpload();
                    }
                } else {
                    // 无可上传
                    if (selectedDetails.size() > 0) {
                        showToast("当前没有可上传的文件");
                    } else {
                        showToast("请提交" + dataType.getName() + "再上传");
                    }
                }
            } else if (null != singleDetail) {
                // 单图
                if (!singleDetail.isNetUrl()) {
                    startUpload();
                } else {
                    // 无可上传
                    showToast("当前没有可上传的文件");
                }
            } else {
                showToast("请提交" + dataType.getName() + "再上传");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only saves if no earlier path (back, upload, navigation) has already called
        // savePicsThenRun, since that sets saveRequested.
        if (!saveRequested) {
            // 已经保存过的不再保存
            savePicsThenRun(new SuccessCallback() {
                @Override
                public void succ() {

                }
            });
        }
    }

    /**
     * Type 0 clears CacheManager's pending upload list and treats upload as not allowed; type 2
     * uses the stored "Mobile_network_upload" flag; other types are ignored.
     */
    @Subscribe
    public void onEvent(NetChangeEvent event) {
        if (event != null) {
            if (event.getType() == 0) {
                CacheManager.getInstance().removeAllPreUpList();
                onUploadNetworkChanged(false);
            } else if (event.getType() == 2) {
                onUploadNetworkChanged(KeyValueStore.defaultStore.decodeBoolean("Mobile_network_upload"));
            }
        }
    }

    /**
     * Loads the bitmap from the event URL and hands it to the subclass; with EventBus's default
     * thread mode this runs on the posting thread.
     */
    @Subscribe
    public void onEvent(GetCameraImageEvent event) {
        Logger.log("DataDetailCardActivity--onEvent.GetCameraImageEvent=" + JsonUtils.toJSONString(event));
        onCameraImageReady(BitmapUtil.loadBitmap(event.getUrl()), event);
    }

    /**
     * Only events for this employee and type apply. Details whose local path matches the uploaded
     * file get the server URL; when the list has items the single detail is not checked.
     */
    @Subscribe
    public void onEvent(UpToNetEvent event) {
        UploadPicInfo uploadPicInfo = event.getUploadPicInfo();
        if (uploadPicInfo != null && employeeId.equals(uploadPicInfo.getEid()) && dataType.getType().equals(uploadPicInfo.getType())) {
            if (ListUtils.listOk(selectedDetails)) {
                for (EmployeeDataDetail detail : selectedDetails) {
                    if (detail.getPath().equals(uploadPicInfo.getPicFilePath())) {
                        detail.setUrl(event.getImageUrl());
                    }
                }
            } else if (singleDetail != null && singleDetail.getPath().equals(uploadPicInfo.getPicFilePath())) {
                singleDetail.setUrl(event.getImageUrl());
            }
            refreshUi();
            // The upload dialog is dismissed once no listed image is still local; in single-image
            // mode hasPendingUploads is always false, so any matching event dismisses it.
            if (resistDialog != null && !hasPendingUploads()) {
                resistDialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to DataDetailPermissionHelper after the framework handling.
        DataDetailPermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Acts only when the upload dialog exists and upload is not allowed: it shows a failure toast
     * and dismisses the dialog.
     */
    private void onUploadNetworkChanged(boolean uploadAllowed) {
        if (resistDialog != null && !uploadAllowed) {
            showToast("文件上传失败，请检查网络后重试");
            resistDialog.dismiss();
        }
    }

    /**
     * Shown only when UploadService.isPrUp returns true for the details. It cannot be cancelled;
     * both buttons finish the activity, and the second opens UploadActivity first. The tag
     * includes the subclass name.
     */
    private void showResistDialog(List<EmployeeDataDetail> details) {
        if (UploadService.isPrUp(details)) {
            resistDialog = new ResistDialog();
            resistDialog.setCancelable(false);
            resistDialog.setOnDataDetailClickListener(new ResistDialog.DataDetailClickListener() {
                @Override
                public void onCancelClick() {
                    finish();
                }

                @Override
                public void onLookClick() {
                    startActivity(UploadActivity.class);
                    finish();
                }
            });
            resistDialog.show(getSupportFragmentManager(), "resist" + getClass().getSimpleName());
        }
    }

    /**
     * Decodes photoPath only to check that it is readable. An unreadable file shows a toast; a
     * blurry one asks whether to pick again or keep it; a sharp one goes straight to
     * onPhotoAccepted.
     */
    private void checkPhotoBlur() {
        final Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        if (bitmap == null) {
            showToast("读取图片失败，请检测所选图片是否损坏。");
        } else if (HrUtils.isBlurByOpenCV(photoPath)) {
            Dialog dialog = new AlertDialog.Builder(context)
                    .setMessage("检测到当前图片较为模糊，不建议提交，是否仍然使用？")
                    .setPositiveButton("重新选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showPhotoSourceMenu();
                        }
                    })
                    .setNegativeButton("继续使用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DataDetailBaseActivity.this.onPhotoAccepted();
                        }
                    })
                    .create();

            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            onPhotoAccepted();
        }
    }

    /**
     * Saves first, then opens UploadActivity and closes this screen.
     */
    private void startUpload() {
        savePicsThenRun(new SuccessCallback() {
            @Override
            public void succ() {
                startActivity(UploadActivity.class);
                finish();
            }
        });
    }

    /**
     * Item 0 is camera and item 1 is album. Because && binds tighter than ||, the test reads as (0
     * and READ_EXTERNAL_STORAGE granted) or (1 and CAMERA granted); when it holds the source
     * starts at once, otherwise a prompt is shown whose confirm starts it and whose cancel does
     * nothing.
     */
    public void showPhotoSourceMenu() {
        final String[] items = new String[]{"拍照", "选择相片"};
        final MenuDialog.Builder builder = (MenuDialog.Builder) new MenuDialog.Builder<>(this).setList(items).setCancelable(false);
        ((MenuDialog.Builder) builder.setCanceledOnTouchOutside(false)).setListener(new MenuDialog.OnListener<String>() {
            @Override
            public void onSelected(BaseDialog dialog, final int which, String data) {
                // 已有对应权限时直接进入，否则先提示
                if (which == 0 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || which == 1 && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    dispatchPhotoSource(DataDetailBaseActivity.this, which);
                } else {
                    new MessageDialog.Builder(context).setTitle(R.string.sdk_prompt).setMessage(R.string.sdk_prompt_content).setConfirm(R.string.sdk_awarded).setCancel(R.string.sdk_refused).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            dispatchPhotoSource(DataDetailBaseActivity.this, which);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                }
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();
    }

    private static void dispatchPhotoSource(DataDetailBaseActivity activity, int which) {
        activity.startPhotoSource(which);
    }

    /**
     * Index 0 requests the camera permissions; any other index requests storage.
     */
    private void startPhotoSource(int which) {
        if (which == 0) {
            DataDetailPermissionHelper.requestCameraPermissionWithCheck(this);
        } else {
            DataDetailPermissionHelper.requestStoragePermissionWithCheck(this);
        }
    }

    /**
     * In list mode (selectedDetails non-null), a size difference or any element not found in
     * originalDetails by equals counts as a change: original [A, B] and current [A, C] gives true,
     * while [B, A] gives false. In single mode both null gives false, exactly one null gives true,
     * and otherwise the result is !equals.
     */
    private boolean hasUnsavedChanges() {
        if (selectedDetails != null) {
            if (selectedDetails.size() != originalDetails.size()) {
                return true;
            }

            if (selectedDetails.size() > 0) {
                for (EmployeeDataDetail detail : selectedDetails) {
                    if (!originalDetails.contains(detail)) {
                        return true;
                    }
                }
            }

            return false;
        }

        if (singleDetail != null || originalSingleDetail != null) {
            if (singleDetail != null && originalSingleDetail != null) {
                return !singleDetail.equals(originalSingleDetail);
            }

            return true;
        }

        return false;
    }

    /**
     * Set on every savePicsThenRun call, even when nothing needed saving; onDestroy reads it.
     */
    public boolean saveRequested;

    /**
     * With no changes the callback runs at once on the calling thread and no events are sent.
     * Otherwise a worker thread writes the details into the employee's DataInfo and saves it, then
     * the UI thread sends two RefreshEvents, hides the loading dialog and runs the callback, even
     * when the employee was not found.
     */
    private void savePicsThenRun(final SuccessCallback callback) {
        Logger.log("DataDetailBaseActivity.savePics");
        saveRequested = true;
        if (hasUnsavedChanges()) {
            if (null != context && !context.isDestroyed()) {
                showLoading("保存中..");
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Employee e = EmployeeUtil.getEmployeeByEid(employeeId);
                    if (null != e) {
                        DataInfo dataInfo = e.getDataInfo(dataType.getType());
                        if (null == dataInfo) {
                            dataInfo = new DataInfo(employeeId, dataType.getType(), dataType.getName(), dataType.getCount(), dataType.getMax(), dataType.getView(), new ArrayList<>(), new ArrayList<>());
                        }
                        if (null != selectedDetails) {
                            // The paths list is derived from the URIs by DataInfo.
                            dataInfo.setUris(selectedDetails);
                            dataInfo.setPathsByUris();
                        } else {
                            // Paths hold the single detail only while it is local; a null detail
                            // stores two empty lists, which clears the type's saved picture.
                            List<EmployeeDataDetail> uris = new ArrayList<>();
                            List<EmployeeDataDetail> paths = new ArrayList<>();

                            if (singleDetail != null) {
                                uris.add(singleDetail);

                                if (!singleDetail.isNetUrl()) {
                                    paths.add(singleDetail);
                                }
                            }

                            dataInfo.setUris(uris);
                            dataInfo.setPaths(paths);
                        }
                        e.setDataInfo(dataInfo);
                        onEmployeeSaving(e);
                        EmployeeUtil.saveEmployee(e);
                        Logger.log("EmployeeDataDetailActivity--savePicsByType..employee=" + e.toString());
                    }
                    // Events, dialog and callback are posted back because they touch the UI.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PICTURE_NUM));
                            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UP_PHOTE));
                            if (null != context && !context.isDestroyed()) {
                                dismissLoading();
                            }
                            if (null != callback) {
                                callback.succ();
                            }
                            logTypeInfo();
                        }
                    });
                }
            }).start();
        } else {
            if (null != callback) {
                callback.succ();
            }
        }
    }

    public void logTypeInfo() {
        if (null != dataType) {
            if (!TextUtils.isEmpty(dataType.getName())) {
                dataType.getName();
            }
            if (!TextUtils.isEmpty(dataType.getType())) {
                dataType.getType();
            }
        }
    }

    /**
     * The cancel text is empty and the dialog cannot be dismissed by touch or back;
     * DataDetailStorageRationaleListener receives the pending request.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageRationale(final PermissionRequest request) {
        new MessageDialog.Builder(this).setTitle(R.string.sdk_prompt).setMessage(R.string.sdk_prompt_content).setConfirm(R.string.sdk_awarded).setCancel("").setCancelable(false).setCanceledOnTouchOutside(false).setListener(new DataDetailStorageRationaleListener(request)).show();
    }

    /**
     * Continues the pending storage permission request; the dialog argument is not used.
     */
    public static void proceedStorageRationale(final PermissionRequest request, BaseDialog dialog) {
        request.proceed();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraRationale(final PermissionRequest request) {
        new MessageDialog.Builder(this).setTitle(R.string.sdk_prompt).setMessage(R.string.sdk_prompt_content).setConfirm(R.string.sdk_awarded).setCancel("").setCancelable(false).setCanceledOnTouchOutside(false).setListener(new DataDetailCameraRationaleListener(request)).show();
    }

    /**
     * Continues the pending camera permission request; the dialog argument is not used.
     */
    public static void proceedCameraRationale(final PermissionRequest request, BaseDialog dialog) {
        request.proceed();
    }

    /**
     * Both settings entry points open the app's detail page through AppUtils.jumpAppDetail with
     * the same request code.
     */
    public void openAppSettings(BaseDialog dialog) {
        AppUtils.jumpAppDetail(DataDetailBaseActivity.this, 4096);
    }

    public void openAppSettingsFromCamera(BaseDialog dialog) {
        AppUtils.jumpAppDetail(DataDetailBaseActivity.this, 4096);
    }

    /**
     * Adapter that lets GalleryFinal draw thumbnails with Universal Image Loader. RGB_565 by
     * default uses 2 bytes per pixel instead of 4 for ARGB_8888.
     */
    public class UILImageLoader implements ImageLoader {
        public final Bitmap.Config mImageConfig;

        public UILImageLoader() {
            this(Bitmap.Config.RGB_565);
        }

        public UILImageLoader(Bitmap.Config mImageConfig) {
            this.mImageConfig = mImageConfig;
        }

        @Override
        public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
            // Disk and memory caching are both off for these loads, so each display decodes the
            // file again.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(false).cacheInMemory(false).bitmapConfig(mImageConfig).build();

            // The view's width and height are passed as the target size so the image is decoded
            // close to the size it is shown at.
            ImageSize s = new ImageSize(width, height);
            com.nostra13.universalimageloader.core.ImageLoader
                    .getInstance()
                    .displayImage("file://" + path, // 本地图片路径以file://开头
                            new ImageViewAware(imageView), // 要显示在的ImageView
                            options, // 图片显示配置
                            s, // 宽， 高

                            null,
                            null
                    );
        }

        @Override
        public void clearMemoryCache() {

        }
    }

}
