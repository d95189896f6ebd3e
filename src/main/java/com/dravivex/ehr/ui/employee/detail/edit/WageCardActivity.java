/*
 * Builds the wage-card form in code from the EmployeeDetail passed in the intent, with one
 * labelled edit per value plus scan and save buttons. The scan button hands the permission check
 * to WageCardPermissions, and permission results go back to it. The card scanner's result fills in
 * the bank and card fields. Saving sends the trimmed values and copies them into the detail object
 * only after the server accepts them. Back presses compare the fields with that object and ask
 * before dropping edits.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.employee.cascade.WageCardActivityConfirmListener;
import app.employee.cascade.WageCardHandlerConfirmListener;
import app.employee.cascade.WageCardPermissionConfirmListener;
import app.employee.cascade.WageCardPermissions;
import app.helper.BankNameResolver;
import app.helper.EventBusUtils;
import app.util3.AppFileStorage;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;

import dalravex.bankcard.CardRecoActivity;
import dalravex.bankcard.EXBankCardInfo;
import permissions.dispatcher.PermissionRequest;

/**
 * Edits an employee's wage card: bank, card number, social security and housing fund numbers.
 * The card can be scanned (camera and storage permissions first); saving sends the four values
 * and asks the employee detail to refresh (event 17).
 */
public class WageCardActivity extends BaseActivity {

    /**
     * onActivityResult reads the scanner's result only under this request code; results under any
     * other code leave the fields untouched.
     */
    private static final int REQUEST_CODE_BANK_CARD = 14;

    /**
     * What a confirmed dialog of this screen goes on with.
     */
    public interface WageCardConfirmHandler {
        /**
         * Gets the confirmed dialog. The back-press handler is a lambda of this type that ignores
         * the dialog and finishes the screen.
         */
        void onConfirm(BaseDialog dialog);
    }

    /**
     * initView and changed() call its getters directly, so the screen needs the "employeeDetail"
     * extra. save() overwrites its four values once the server accepts them.
     */
    public EmployeeDetail employeeDetail;
    private EditText bankEdit;
    private EditText cardEdit;
    private EditText ssEdit;
    private EditText afEdit;

    public static void start(Context context, EmployeeDetail employeeDetail) {
        Intent intent = new Intent(context, WageCardActivity.class);
        intent.putExtra("employeeDetail", employeeDetail);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        employeeDetail = (EmployeeDetail) getSerializableExtra("employeeDetail");
    }

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The fields are prefilled from the detail, and a null value shows as an empty field.
        // changed() maps null to "" for the same reason: an untouched field whose original was
        // null does not count as an edit.
        bankEdit = addField(root, "开户银行", employeeDetail.getBankName(), InputType.TYPE_CLASS_TEXT);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard for the card number.
        cardEdit = addField(root, "工资卡号", employeeDetail.getCardNumber(), InputType.TYPE_CLASS_NUMBER);
        ssEdit = addField(root, "社保电脑号", employeeDetail.getSsNumber(), InputType.TYPE_CLASS_TEXT);
        afEdit = addField(root, "公积金账号", employeeDetail.getAfNumber(), InputType.TYPE_CLASS_TEXT);
        Button scan = new Button(this);
        scan.setText("扫描银行卡");
        scan.setOnClickListener(v -> WageCardPermissions.requestWithCheck(this));
        root.addView(scan);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        root.addView(save);
        // The fields and buttons scroll where the screen is lower than they are.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
    }

    /**
     * Adds a label and then a full-width edit below it, so the order of the calls in initView is
     * the order on screen. It returns the edit so the caller can keep it.
     */
    private EditText addField(LinearLayout root, String label, String value, int inputType) {
        TextView labelView = new TextView(this);
        labelView.setText(label);
        root.addView(labelView);
        EditText edit = new EditText(this);
        edit.setInputType(inputType);
        edit.setText(value);
        root.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /**
     * Compares the raw, untrimmed text with the originals. For example, an original of "123" and a
     * field holding "123 " counts as changed, although save() would send "123".
     */
    private boolean changed() {
        return !TextUtils.equals(bankEdit.getText(), nullToEmpty(employeeDetail.getBankName()))
                || !TextUtils.equals(cardEdit.getText(), nullToEmpty(employeeDetail.getCardNumber()))
                || !TextUtils.equals(ssEdit.getText(), nullToEmpty(employeeDetail.getSsNumber()))
                || !TextUtils.equals(afEdit.getText(), nullToEmpty(employeeDetail.getAfNumber()));
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private void save() {
        // The same trimmed values are sent to the server and, on success, stored in the detail, so
        // the two stay equal.
        final String bank = bankEdit.getText().toString().trim();
        final String card = cardEdit.getText().toString().trim();
        final String ss = ssEdit.getText().toString().trim();
        final String af = afEdit.getText().toString().trim();
        // Each callback calls dismissLoading, so the loading indicator ends on success and on
        // failure alike.
        showLoading();
        ApiEHR.getInstance().updateEmployeeWageCardInfo(employeeDetail.getId(), bank, card, ss, af, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                // The detail is updated only here. After a failure it keeps its old values while
                // the fields keep what the user typed.
                employeeDetail.setBankName(bank);
                employeeDetail.setCardNumber(card);
                employeeDetail.setSsNumber(ss);
                employeeDetail.setAfNumber(af);
                // The event is posted before finish() so that listeners see the already updated
                // values.
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_EMPLOYEE));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                // On failure the screen stays open with the typed values, so the user can save
                // again.
                showToast(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits are dropped only after the user confirms.
        if (!changed()) {
            // With no edits, the normal back handling runs and no dialog appears.
            super.onBackPressed();
            return;
        }
        // Confirming closes the screen and discards the edits; the dialog's confirm goes through
        // WageCardHandlerConfirmListener, which holds this handler.
        WageCardConfirmHandler leave = dialog -> finish();
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage("修改尚未保存，确定离开吗？")
                .setListener(new WageCardHandlerConfirmListener(leave))
                .show();
    }

    public void startCameraCapture() {
        Intent intent = new Intent(this, CardRecoActivity.class);
        // Each scan gets its own image file, named <current millis>_bankcard.jpg, under the app's
        // "/photo/" data path.
        intent.putExtra("dalravex.bankcard.fullImagePath", AppFileStorage.getDataPath(context, "/photo/") + System.currentTimeMillis() + "_bankcard.jpg");
        startActivityForResult(intent, REQUEST_CODE_BANK_CARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 150 is the scanner's success code; the bank is named from the card number first.
        if (requestCode == REQUEST_CODE_BANK_CARD && resultCode == 150 && data != null && data.getExtras() != null) {
            EXBankCardInfo info = data.getExtras().getParcelable("dalravex.bankcard.recoResult");
            // A missing result, or one whose d is null, leaves both fields unchanged.
            if (info == null || info.d == null) {
                return;
            }
            // d is passed to getBankNameByBin as characters with its length. When that returns an
            // empty name, the scanner's g goes into the bank field instead.
            String bankName = BankNameResolver.getBankNameByBin(this, info.d.toCharArray(), info.d.length());
            bankEdit.setText(TextUtils.isEmpty(bankName) ? info.g : bankName);
            cardEdit.setText(info.d);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so WageCardPermissions can act on the answer to its own request.
        WageCardPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    public void showPermissionRationale(PermissionRequest request) {
        // The dialog cannot be dismissed by back or an outside touch. Confirming goes through
        // WageCardPermissionConfirmListener, which holds the pending request.
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_prompt_content)
                .setConfirm(R.string.sdk_awarded)
                .setCancel("")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new WageCardPermissionConfirmListener(request))
                .show();
    }

    public void showPermissionSettingsDialog() {
        // Shown as a blocking dialog whose confirm goes through WageCardActivityConfirmListener
        // with this activity.
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_permission_never_ask_again)
                .setConfirm(R.string.sdk_permission_go_setting)
                .setCancel(R.string.sdk_refused)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new WageCardActivityConfirmListener(this))
                .show();
    }

    /**
     * Continues the pending permission request; the dialog argument is not used.
     */
    public static void proceedPermission(PermissionRequest request, BaseDialog dialog) {
        request.proceed();
    }

    public void openAppSettings(BaseDialog dialog) {
        // Opens this app's detail page in the system settings; the dialog argument is not used.
        app.util3.AppUtils.jumpAppDetail(this, 4096);
    }
}
