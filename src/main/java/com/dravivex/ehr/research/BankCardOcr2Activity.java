/*
 * Lets the user photograph a bank card and fills the form from the recognizer's result. A tap on
 * the preview frame or on the re-upload text goes through
 * BankCardOcr2ActivityPermissionsDispatcher, which checks CAMERA and then calls
 * onCameraPermissionGranted, and that starts CardRecoActivity for a result under recoRequestCode.
 * onActivityResult passes that result to handleRecoResult, which shows the captured image, writes
 * the card number and resolves a bank name. After a permanent denial, a dialog opens the app
 * settings with request code 0x1000, and returning from there runs the permission check again.
 */
package com.dravivex.ehr.research;

import app.helper.BankNameResolver;
import app.util2.Logger;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import dalravex.bankcard.CardRecoActivity;
import dalravex.bankcard.EXBankCardInfo;

import java.util.Calendar;

import logging.LogUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import app.util3.AppUtils;

import widget.EditTextUtils;

/**
 * <p>Description  : BankCardOcr2Activity.</p>
 * <p>
 * 思路：拍照，自动识别文字，填充到对应edit
 */
@RuntimePermissions
public class BankCardOcr2Activity extends BaseActivity {
    public final int maxResultSize = 336;
    /**
     * Request code that links the CardRecoActivity launch to its result in onActivityResult; it
     * must differ from 0x1000, which is used for the settings screen.
     */
    public final int recoRequestCode = 101;
    public ImageView cardFaceImage, preFaceImage;
    public EditText cardNumberEdit, bankNameEdit;
    public View selectBankView;
    public TextView stateTipText;


    /**
     * Acts only when data carries the recoResult extra, resultCode is exactly 150 and the extras
     * hold a non-null EXBankCardInfo; in any other case the form is left untouched.
     */
    private void handleRecoResult(int resultCode, Intent data) {
        if (data != null && data.hasExtra("dalravex.bankcard.recoResult")) {
            if (resultCode == 150) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    EXBankCardInfo result = extras.getParcelable("dalravex.bankcard.recoResult");
                    if (result != null) {
                        Logger.log("recoResult:" + result.toString());
                        // The captured image comes as a byte array under its own extra and is
                        // decoded with BitmapFactory before it is shown in cardFaceImage.
                        byte[] bmpData = data.getByteArrayExtra("dalravex.bankcard.capturedCardImage");
                        Bitmap face_img = BitmapFactory.decodeByteArray(bmpData, 0, bmpData.length);
                        cardFaceImage.setVisibility(View.VISIBLE);
                        cardFaceImage.setImageBitmap(face_img);
                        cardNumberEdit.setText(result.d);

                        //银行卡，银行名称识别
                        char[] num = result.d.toCharArray();
                        // Passes the d value as a char array, with its length, to
                        // BankNameResolver.getBankNameByBin to look up a bank name from it.
                        String bankName = BankNameResolver.getBankNameByBin(context, num, num.length);
                        // When the lookup gives null or an empty string, the recognizer's own g
                        // value is used instead.
                        if (TextUtils.isEmpty(bankName)) {
                            bankName = result.g;
                        }

                        if (!TextUtils.isEmpty(bankName)) {
                            // Strips a trailing parenthesized suffix: "Name(Debit)" contains "("
                            // and ends with ")", so it is cut at the first "(" to give "Name",
                            // while "Name(A)B" does not end with ")" and stays as it is.
                            if (bankName.contains("(") && bankName.endsWith(")")) { //工商银行(借记卡) 需要过滤
                                bankName = bankName.substring(0, bankName.indexOf("("));
                            }

                            bankNameEdit.setText(bankName);
                            // Moves the cursor to the end of the filled-in name.
                            bankNameEdit.setSelection(bankName.length());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached only once CAMERA is granted, through the dispatcher's WithCheck call.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void onCameraPermissionGranted() {
        startCardReco();
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void showCameraRationale(final PermissionRequest permissionRequest) {
        new MessageDialog.Builder(BankCardOcr2Activity.this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(" 添加员工附件需要拍照权限")
                .setConfirm(R.string.sdk_awarded)
                .setCancel(R.string.sdk_refused)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirming the rationale lets the pending permission request go on to
                        // the system prompt.
                        permissionRequest.proceed();
                    }
                }).show();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    public void onCameraPermissionDenied() {
        // Only logs the denial; the form stays as it was.
        LogUtils.INSTANCE.i("拒绝了");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void showPermissionSettingDialog() {
        new MessageDialog.Builder(BankCardOcr2Activity.this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_permission_never_ask_again)
                .setConfirm(R.string.sdk_permission_go_setting)
                .setCancel(R.string.sdk_refused)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Opens this app's details screen with request code 0x1000, which
                        // onActivityResult treats as a cue to check the permission again.
                        AppUtils.jumpAppDetail(BankCardOcr2Activity.this, 0x1000);
                    }
                }).show();
    }

    //开始拍摄识别银行卡
    public void startCardReco() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2017, 6, 2);
        Logger.log("现在：" + System.currentTimeMillis() + ", calendar：" + calendar.getTimeInMillis());
        // Starts the recognizer screen; its result comes back to onActivityResult under
        // recoRequestCode.
        Intent bankCardRecoIntent = new Intent(this, CardRecoActivity.class);
        startActivityForResult(bankCardRecoIntent, recoRequestCode);
    }

    @Override
    public void initView() {
        $(R.id.tv_delete_reup);
        $(R.id.fl_pre_face); //图片切换
        stateTipText = ((TextView) $T(R.id.tv_state_tip1));
        cardFaceImage = ((ImageView) $T(R.id.iv_id_face));
        preFaceImage = ((ImageView) $T(R.id.iv_pre_face)); //预览图
        $T(R.id.v_go_up).setVisibility(View.VISIBLE); //顶部占位滚动, 显示第一个view

        selectBankView = $(R.id.iv_select_bank); //选择银行，需要放backgroud
        bankNameEdit = ((EditText) $T(R.id.et_bank_name)); //银行名称
        cardNumberEdit = ((EditText) $T(R.id.et_card_number));//银行卡号
        EditTextUtils.bankCardNumAddSpace(cardNumberEdit); //银行卡号 添加空格
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ContentValues", String.format("onActivityResult(requestCode:%d, resultCode:%d, ...", requestCode, resultCode));
        // On return from the app settings the permission may now be granted, so the dispatcher
        // check runs again and starts recognition if it is.
        if (requestCode == 0x1000) {
            BankCardOcr2ActivityPermissionsDispatcher.onCameraPermissionGrantedWithCheck(this);
        } else if (requestCode == recoRequestCode && data != null && data.hasExtra("dalravex.bankcard.recoResult")) {
            handleRecoResult(resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher so that it can call the granted, denied or
        // never-ask-again method.
        BankCardOcr2ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the preview frame and the re-upload text restart the whole capture flow through the
        // permission check.
        if (id == R.id.fl_pre_face //拍照前预览图
                || id == R.id.tv_delete_reup) { //删除重新上传
            BankCardOcr2ActivityPermissionsDispatcher.onCameraPermissionGrantedWithCheck(this);
        }
    }
}
