/*
 * Shows the ID card data passed in the intent so the user can check and edit it, then copies the
 * edited fields back into the IdentityCard on confirm. Two CacheManager flags pick the path. When
 * isMoreAddId is set, the fields go to the server through updateEmployeeIdInfo, and only on
 * success is OcrResultEvent posted and the save-to-attachments dialog shown. Otherwise
 * OcrResultEvent is posted at once; if isSaveAfterAdd is set, the images are prepared and handed
 * off as an IdCardUploader event, and the screen finishes. onDestroy clears isMoreAddId, and
 * onEvent finishes this screen when a CloseActivityEvent names it.
 */
package com.dravivex.ehr.ui.employee.add;

import bitmap.BitmapUtil;

import app.employee.add.IdCardUploader;
import app.helper.EventBusUtils;
import app.helper.ImageLoader2;
import app.scanner.ScanUtils;
import app.util4.CacheManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.IdentityCard;
import com.dravivex.ehr.event.OcrResultEvent;
import com.dravivex.ehr.ui.employee.detail.IdSaveDDActivity;
import com.dravivex.oldehr.R;

import org.greenrobot.eventbus.Subscribe;

import app.util3.AppFileStorage;

public class IdCardConfirmActivity extends BaseActivity {

    public ImageView faceImageView, backImageView;
    public EditText nameInput, numberInput, addressInput, validityInput;
    public RadioGroup sexGroup;
    public IdentityCard identityCard;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
     * context. The card travels under the "identityCard" key, which init reads back.
     */
    public static void start(Context context, IdentityCard idCard) {
        Intent intent = new Intent(context, IdCardConfirmActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("identityCard", idCard);
        context.startActivity(intent);
    }


    @Override
    public int getViewRes() {
        return R.layout.activity_idcard_confirm;

    }

    @Override
    public void init() {
        // This is null when the activity was started without the extra; initView skips filling the
        // fields and onClick creates an empty card.
        identityCard = (IdentityCard) getParcelableExtra("identityCard");
    }

    @Override
    public void initView() {
        // 关闭扫描界面
        EventBusUtils.sendEvent(new CloseActivityEvent(CameraIdOCR2Activity.class.getName()));

        faceImageView = $T(R.id.iv_id_face);
        backImageView = $T(R.id.iv_id_back);
        nameInput = $T(R.id.et_name);
        numberInput = $T(R.id.et_number);
        addressInput = $T(R.id.et_address);
        validityInput = $T(R.id.et_valid);
        sexGroup = $T(R.id.rg_sex);
        TextView confirmView = (TextView) $(R.id.tv_confirm);
        // 是否是(查看 - 保存 - 查看 - 保存...)流程
        if (CacheManager.getInstance().isMoreAddId()) {
            confirmView.setText("保存");
        }
        // Each field is filled only when its value is non-null, so the layout defaults stay
        // otherwise. The sex group moves off its layout default only when the card's sex is "女".
        if (identityCard != null) {
            if (identityCard.facePath != null) {
                ImageLoader2.loadImageUri(identityCard.facePath, faceImageView);
            }
            if (identityCard.backPath != null) {
                ImageLoader2.loadImageUri(identityCard.backPath, backImageView);
            }
            if (identityCard.name != null) {
                nameInput.setText(identityCard.name);
                // Places the cursor after the prefilled name so typing appends to it.
                nameInput.setSelection(identityCard.name.length());
            }
            if (identityCard.idNumber != null) {
                numberInput.setText(identityCard.idNumber);
            }
            if (identityCard.address != null) {
                addressInput.setText(identityCard.address);
            }
            if (identityCard.validity != null) {
                validityInput.setText(identityCard.validity);
            }
            if (identityCard.sex != null && "女".equals(identityCard.sex)) {
                sexGroup.check(R.id.rb_girl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // A fresh card lets manual entry work when nothing was scanned, but it has no image
            // paths.
            if (identityCard == null) identityCard = new IdentityCard();
            identityCard.name = nameInput.getText().toString();
            identityCard.idNumber = numberInput.getText().toString();
            identityCard.address = addressInput.getText().toString();
            identityCard.validity = validityInput.getText().toString();
            // Any state other than rb_boy, including no checked button, records "女".
            if (sexGroup.getCheckedRadioButtonId() == R.id.rb_boy) {
                identityCard.sex = "男";
            } else {
                identityCard.sex = "女";
            }

            if (CacheManager.getInstance().isMoreAddId()) {
                EmployeeDetail tempMoreAddDDEmployeeDetail = CacheManager.getInstance().getTempMoreAddDDEmployeeDetail();
                // The cached employee detail supplies the id to update; an empty string is sent
                // when none is cached.
                ApiEHR.getInstance().updateEmployeeIdInfo(tempMoreAddDDEmployeeDetail == null ? "" : tempMoreAddDDEmployeeDetail.getId(),
                        identityCard.name, identityCard.sex, identityCard.idNumber, identityCard.validity, identityCard.address, new IApiCallBack<ApiResultElement>() {
                            public void onFailure(String msg) {
                                showToast(msg);
                            }

                            public void onSuccess(ApiResultElement result) {
                                //请求成功
                                EventBusUtils.sendEvent(new OcrResultEvent(identityCard));
                                showSaveDialog(true);
                            }
                        });
            } else {
                // In this flow listeners get the edited card before any upload starts.
                EventBusUtils.sendEvent(new OcrResultEvent(identityCard));
                // 扫描后保存流程
                if (CacheManager.getInstance().isSaveAfterAdd()) {
                    // When a tag is true the stored path is used as it is. When it is false, the
                    // loaded bitmap is re-encoded into the "/photo/" cache directory under the
                    // same file name; for example ".../scan/face.jpg" becomes the cache path plus
                    // "face.jpg". Both bitmaps are loaded up front, but each is recycled only in
                    // its re-encode branch.
                    boolean faceCropTag = CacheManager.getInstance().getCropTag(1);
                    boolean backCropTag = CacheManager.getInstance().getCropTag(2);
                    String facePath, backPath;
                    Bitmap faceBitmap = BitmapUtil.loadBitmap(identityCard.facePath);
                    Bitmap backBitmap = BitmapUtil.loadBitmap(identityCard.backPath);
                    // 未裁剪的图片先写入缓存目录
                    if (faceCropTag) {
                        facePath = identityCard.facePath;
                    } else {
                        String[] faceSplits = identityCard.facePath.split("/");
                        facePath = AppFileStorage.getDataCachePath(context, "/photo/") + faceSplits[faceSplits.length - 1];
                        ScanUtils.bitmap2File(faceBitmap, facePath);
                        faceBitmap.recycle();
                    }
                    if (backCropTag) {
                        backPath = identityCard.backPath;
                    } else {
                        String[] backSplits = identityCard.backPath.split("/");
                        backPath = AppFileStorage.getDataCachePath(context, "/photo/") + backSplits[backSplits.length - 1];
                        ScanUtils.bitmap2File(backBitmap, backPath);
                        backBitmap.recycle();
                    }
                    // The uploader gets the final paths and tags and is posted on the event bus,
                    // so the upload is left to whichever subscriber receives it.
                    IdCardUploader idCardUploader = new IdCardUploader();
                    idCardUploader.initData(facePath, backPath, faceCropTag, backCropTag, identityCard);
                    EventBusUtils.sendEvent(idCardUploader);
                }
                // The screen closes right away, without waiting for any upload.
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag here means the next opening takes the default path unless the flag is
        // set again.
        CacheManager.getInstance().setMoreAddId(false);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // The event carries a class name, so a single event type can close different screens; only
        // a matching name finishes this one.
        if (IdCardConfirmActivity.class.getName().equals(event.getName())) {
            finish();
        }
    }


    /**
     * 是否保存到DD弹窗
     *
     * @param add true:显示 添加身份证信息成功 | false:不显示
     */
    private void showSaveDialog(boolean add) {
        // The negative button always finishes. The positive button opens IdSaveDDActivity with the
        // card but finishes this screen only when isSaveAfterAdd is set, so otherwise the user
        // comes back here. When add is false the title is empty.
        Dialog updateDialog = new AlertDialog.Builder(context).setTitle(add ? "添加身份证信息成功" : "")
                .setMessage("是否需要把身份证扫描件保存到材料附件？")
                .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("去保存", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        IdSaveDDActivity.start(context, identityCard);
                        if (CacheManager.getInstance().isSaveAfterAdd()) {
                            finish();
                        }
                    }
                }).create();
        // An outside touch cannot dismiss the dialog, so one of its buttons must decide. show is
        // skipped when the activity is finishing, because the network callback can arrive after
        // the screen has started to close.
        updateDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) updateDialog.show();
    }

}
