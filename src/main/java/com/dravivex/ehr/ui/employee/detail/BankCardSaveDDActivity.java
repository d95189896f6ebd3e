/*
 * Reviews a newly scanned bank-card photo against the employee's existing bank-card attachments,
 * then uploads it and attaches it to the employee. init() loads the card from the intent and reads
 * the cached employee, existing attachments and crop flag. If the photo is not cropped yet, it
 * writes a working copy to a cache path. initView() draws up to two existing images and decides
 * whether saving is allowed. Deletions come back as RefreshEvents that shrink the shared list and
 * redraw the screen. Saving chains upload token, file upload and attachment request, then cleans
 * temp files and caches and closes itself and the confirm screen.
 */
package com.dravivex.ehr.ui.employee.detail;

import bitmap.BitmapUtil;

import app.helper.ListUtils;
import app.helper.ImageLoader2;
import app.util2.Logger;
import app.helper.EventBusUtils;
import app.helper.FileUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.BankCard;
import com.dravivex.ehr.entity.QiniuR;
import com.dravivex.ehr.entity.QiniuTokenHr2R;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.employee.detail.zoom.ImageZoomActivity;
import com.dravivex.oldehr.R;
import com.scanlibrary.ScanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.util3.JsonUtils;
import app.util3.AppFileStorage;

import app.util4.EhrUtils;
import app.util4.CacheManager;
import app.util4.AppUtils;
import app.util4.HrUtils;

import app.scanner.ScanUtils;

import com.google.gson.JsonElement;
public class BankCardSaveDDActivity extends BaseActivity {
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.fl_bankcard_1)
    public FrameLayout flBankcard1;
    @BindView(R.id.fl_bankcard_2)
    public FrameLayout flBankcard2;
    @BindView(R.id.ll_bankcard_old)
    public LinearLayout llBankcardOld;
    @BindView(R.id.iv_bankcard_new)
    public ImageView ivBankcardNew;
    @BindView(R.id.iv_bankcard_1)
    public ImageView ivBankcard1;
    @BindView(R.id.iv_bankcard_2)
    public ImageView ivBankcard2;
    @BindView(R.id.tv_delete_has_1)
    public TextView tvDeleteHas1;
    @BindView(R.id.tv_delete_has_2)
    public TextView tvDeleteHas2;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_crop)
    public TextView tvCrop;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Prevents a second addAttachment request while one is in flight; it is reset only when that
     * request fails.
     */
    public boolean addingAttachment;
    public BankCard bankCard;

    /**
     * Existing bank-card attachments from CacheManager. Index 0 and 1 feed the two old-card slots,
     * and onEvent removes deleted entries from it.
     */
    public List<EmployeeDataDetail> bankCardDetails;

    public EmployeeDetail employeeDetail;
    /**
     * Becomes true when at most one existing attachment is shown; with two or more it stays false
     * and save() only shows a warning.
     */
    public boolean canSave;
    /**
     * When true, the original picPath is uploaded directly, no working copy is made and the crop
     * button is hidden.
     */
    public boolean cropped;
    public Bitmap bitmap;
    public List<ApiParams.Attachment> attachments;

    /**
     * Cache copy of the photo, set only when the photo is not cropped; it stays null otherwise,
     * and the zoom and upload code fall back to picPath.
     */
    public String savedPath;

    public static void start(Context context, BankCard bankCard) {
        Intent intent = AppUtils.getGeneralIntent(context, BankCardSaveDDActivity.class);
        intent.putExtra("bankCard", bankCard);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Also closes BankcardConfirmActivity through an event, so cancelling leaves both screens.
        EventBusUtils.sendEvent(new CloseActivityEvent(BankcardConfirmActivity.class.getName()));
        finish();
    }

    @OnClick(R.id.tv_crop)
    public void crop() {
        AppUtils.delayedClick(tvCrop, 500L);
        ScanActivity.startCardNotDeleteTemp(context, bankCard.getPicPath());
    }

    @OnClick(R.id.tv_delete_has_1)
    public void deleteHas1() {
        // Slot 0 and slot 1 map directly to positions in bankCardDetails.
        confirmDelete(0);
    }

    @OnClick(R.id.tv_delete_has_2)
    public void deleteHas2() {
        confirmDelete(1);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_bankcard_save_dd;
    }

    @Override
    public void init() {
        bankCard = (BankCard) getSerializableExtra("bankCard");

        employeeDetail = CacheManager.getInstance().getTempMoreAddDDEmployeeDetail();
        bankCardDetails = CacheManager.getInstance().getBankCardDetails();

        cropped = CacheManager.getInstance().getCropTag(3);
        bitmap = BitmapUtil.loadBitmap(bankCard.getPicPath());

        if (!cropped) {
            // Example: for a picPath ending in ".../abc.jpg", the last segment "abc.jpg" is
            // appended to the "/photo/" cache directory, and the decoded bitmap is written there.
            String[] name = bankCard.getPicPath().split("/");
            savedPath = AppFileStorage.getDataCachePath(context, "/photo/") + name[name.length - 1];
            ScanUtils.bitmap2File(bitmap, savedPath);
        }

    }

    @Override
    public void initView() {
        // initView() is also rerun from onEvent, so binding and listener setup repeat on every
        // redraw.
        ButterKnife.bind(this);
        ivBankcardNew.setImageBitmap(bitmap);
        if (ListUtils.listOk(bankCardDetails)) {
            Logger.log("bankCardDetails.se.bankCardDetails=" + JsonUtils.toJSONString(bankCardDetails));
            ImageLoader2.loadImageUriDHE(bankCardDetails.get(0).getUrl(), ivBankcard1);
            ivBankcard1.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageZoomActivity.start(context, bankCardDetails.get(0).getUrl(), bankCardDetails.get(0).getFileNameExt());
                        }
                    });
            // Example: with one existing file, the second slot is hidden and saving is allowed
            // (one old plus the new one). With two, tip35 is shown and canSave is left as it is.
            if (bankCardDetails.size() <= 1) {
                tvTips.setText(getString(R.string.tip34));
                canSave = true;
                flBankcard2.setVisibility(View.GONE);
            } else {

                tvTips.setText(getString(R.string.tip35));
                ImageLoader2.loadImageUriDHE(bankCardDetails.get(1).getUrl(), ivBankcard2);
                ivBankcard2.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageZoomActivity.start(context, bankCardDetails.get(1).getUrl(), bankCardDetails.get(1).getFileNameExt());
                            }
                        });
            }

        } else {
            tvTips.setText(getString(R.string.tip34));
            canSave = true;
            // With no existing attachments, the whole old-card area is hidden.
            llBankcardOld.setVisibility(View.GONE);
        }

        if (cropped) {
            tvCrop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_bankcard_new)
    public void newCardToZoom() {
        // savedPath is empty when the photo was already cropped, so the original file is shown
        // instead.
        if (TextUtils.isEmpty(savedPath)) {
            ImageZoomActivity.start(context, bankCard.getPicPath());
        } else {
            ImageZoomActivity.start(context, savedPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("BankCardSaveDDActivity.onActivityResult.requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Only request code 1 with RESULT_OK is handled. The scanned file replaces savedPath,
        // picPath is rewritten from the bitmap loaded in init, and the preview reloads from
        // savedPath.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String path = data.getStringExtra("scannedResult");
            FileUtils.copy(new File(path), new File(savedPath));
            ScanUtils.bitmap2File(bitmap, bankCard.getPicPath());
            Bitmap bm = BitmapUtil.loadBitmap(savedPath);
            ivBankcardNew.setImageBitmap(bm);
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // The removal depends on the event object matching an entry by equals; after it,
        // initView() redraws the slots and re-evaluates canSave.
        if (event.getCode() == RefreshEvent.DELETE_SUCC
                || event.getCode() == RefreshEvent.UPDATE_UP_PICTURE_NUM) {
            Logger.log("bankCardDetails.se1=" + bankCardDetails.size());
            Logger.log("bankCardDetails.se1.bankCardDetails=" + JsonUtils.toJSONString(bankCardDetails));
            Logger.log("bankCardDetails.se1.event.getEmployeeDataDetail()=" + JsonUtils.toJSONString((EmployeeDataDetail) event.getObjBean()));
            bankCardDetails.remove((EmployeeDataDetail) event.getObjBean());
            Logger.log("bankCardDetails.se2=" + bankCardDetails.size());
            initView();
        }
    }

    @OnClick(R.id.tv_save)
    public void save() {
        if (canSave) {
            showLoading("保存中..", false);
            // A cropped photo uploads picPath; otherwise the working copy at savedPath is
            // uploaded.
            if (cropped) {
                requestUploadToken(bankCard.getPicPath());
            } else {
                requestUploadToken(savedPath);
            }
        } else {
            Dialog dialog = new AlertDialog.Builder(context)
                    .setMessage("银行卡只能保存两个文件，请先删除其中一个再保存")
                    .setNegativeButton("好", null)
                    .create();
            // The dialog is skipped while the activity is finishing, so it is never shown on a
            // window that is going away.
            if (!isFinishing())
                dialog.show();
        }
    }

    @OnClick(R.id.fl_bankcard_1)
    public void zoom1() {
        previewAttachment(0);
    }

    @OnClick(R.id.fl_bankcard_2)
    public void zoom2() {
        previewAttachment(1);
    }

    private void previewAttachment(int startPosition) {
        AppendixPreviewActivity.start(context, bankCardDetails, startPosition);
    }

    private void confirmDelete(final int index) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage("确定要删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This only asks EhrUtils to delete the item; bankCardDetails itself
                        // shrinks later, in onEvent.
                        Logger.log("bankCardDetails.sc=" + bankCardDetails.size());
                        // An index past the end deletes the last remaining item instead
                        if (index > bankCardDetails.size() - 1) {
                            // On an empty list nothing is deleted.
                            if (bankCardDetails.size() > 0) {
                                EhrUtils.deleteOne(bankCardDetails.get(bankCardDetails.size() - 1));
                            }
                        } else {
                            EhrUtils.deleteOne(bankCardDetails.get(index));
                        }
                    }
                })
                .create();
        if (!isFinishing())
            dialog.show();
    }


    private void requestUploadToken(String path) {
        // The last path segment is the file name sent for the token, e.g. "abc.jpg" from
        // ".../photo/abc.jpg".
        String[] nameA = path.split("/");
        final String name = nameA[nameA.length - 1];
        Logger.log("uploadPicInfos" + "--file name is :" + name);
        ApiEHR.getInstance().getUploadToken("4", name, "image/jpg", new IApiCallBack<ApiResultSingle<QiniuTokenHr2R>>() {
            @Override
            public void onSuccess(ApiResultSingle<QiniuTokenHr2R> result) {
                if (result.getData() != null) {
                    QiniuTokenHr2R qiniuToken = result.getData();
                    // The token's key is passed as the upload directory, together with the upload
                    // token itself.
                    uploadPic(path, qiniuToken.getKey(), qiniuToken.getUploadToken());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                showSaveFailure();
            }
        });
    }

    private void uploadPic(final String path, String directory, String uploadToken) {
        File file = new File(path);
        ApiEHR.getInstance().uploadPicResos(directory, uploadToken, file, new IApiCallBack<ApiResultSingle<QiniuR>>() {
            @Override
            public void onSuccess(ApiResultSingle<QiniuR> result) {
                // The attachment step runs only when the upload reports success and returns data.
                if (result.isResult() && result.getData() != null) {
                    QiniuR qiniuR = result.getData();
                    if (qiniuR != null)
                        addAttachment(path, qiniuR);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                showSaveFailure();
            }
        }, null);
    }

    private void addAttachment(String path, QiniuR qiniuR) {
        if (attachments == null)
            attachments = new ArrayList<>();
        // The attachment is typed "0" when the path contains "face" and "1" otherwise.
        ApiParams.Attachment attachment = new ApiParams.Attachment(qiniuR.getFilesize(), qiniuR.getFilename(), qiniuR.getKey(), path.contains("face") ? "0" : "1");
        // An attachment CacheManager already knows ends the save quietly, with no request sent.
        if (CacheManager.getInstance().existAttachment(attachment)) {
            dismissLoading();
            return;
        }
        CacheManager.getInstance().addAttachment(attachment);
        // The list only grows, so a later request sends every attachment added before, not just
        // the new one.
        attachments.add(attachment);
        ApiParams params = new ApiParams();
        params.setId(employeeDetail.getId());
        // Attachment type "106" is sent for the cached employee's id.
        params.setType("106");
        params.setAttachment(attachments);
        // While a request is pending, a new attachment is still added to the list and the cache
        // but is not sent.
        if (!addingAttachment) {
            addingAttachment = true;
            ApiEHR.getInstance().addAttachment(params, new IApiCallBack<ApiResultSingle<JsonElement>>() {
                @Override
                public void onSuccess(ApiResultSingle<JsonElement> result) {
                    dismissLoading();
                    // On success both the working copy and the original photo are deleted, and the
                    // cached employee and bank-card list are cleared before both screens close.
                    HrUtils.deleteTempFile(savedPath);
                    HrUtils.deleteTempFile(bankCard.getPicPath());
                    CacheManager.getInstance().setTempMoreAddDDEmployeeDetail(null);
                    CacheManager.getInstance().releaseBankCardDetails();
                    EventBusUtils.sendEvent(new CloseActivityEvent(BankcardConfirmActivity.class.getName()));
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_EMPLOYEE));
                    showToast("已保存至材料附件");
                    finish();
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Clearing the flag lets a later save send the attachment request again.
                    addingAttachment = false;
                    showSaveFailure();
                }
            });
        }
    }

    private void showSaveFailure() {
        // Shared by every failure path in the save chain, so the loading indicator is always
        // dismissed before the toast.
        dismissLoading();
        showToast("保存失败，请稍后重试");
    }
}
