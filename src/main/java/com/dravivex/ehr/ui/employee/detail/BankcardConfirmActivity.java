/*
 * Lets the user check and correct a scanned bank card before it is saved to the employee. init
 * takes the BankCard from the intent and the employee from CacheManager's temporary detail, and
 * initView builds the whole layout in code. On confirm the number must be non-empty, and then
 * updateEmployeeBankCardInfo sends the bank and number. On success the cached employee and the
 * BankCard both take the new values, a CHANGE_EMPLOYEE refresh is posted and
 * BankCardSaveDDActivity opens. This screen closes only on a CloseActivityEvent that names it.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.EventBusUtils;
import app.util4.CacheManager;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.BankCard;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a scanned bank card of the employee being viewed (cached as the temporary detail) for
 * checking: the photo, and the bank and card number, both editable. Confirming stores them as
 * the employee's wage card and opens BankCardSaveDDActivity to keep the photo as an attachment;
 * that screen closes this one when it is done.
 */
public class BankcardConfirmActivity extends BaseActivity {

    /**
     * Comes from the intent. Its bank and number are overwritten with the confirmed values before
     * it is passed on.
     */
    public BankCard bankCard;
    /**
     * May be null if nothing is cached, in which case confirm just closes the screen.
     */
    public EmployeeDetail employeeDetail;
    private EditText bankEdit;
    private EditText numberEdit;

    /**
     * The BankCard travels as a Serializable extra and is read back in init under the same key.
     */
    public static void start(Context context, BankCard bankCard) {
        Intent intent = new Intent(context, BankcardConfirmActivity.class);
        intent.putExtra("bankCard", bankCard);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        bankCard = (BankCard) getSerializableExtra("bankCard");
        employeeDetail = CacheManager.getInstance().getTempMoreAddDDEmployeeDetail();
    }

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView cardImage = new ImageView(this);
        cardImage.setAdjustViewBounds(true);
        // decodeFile returns null for a missing or unreadable path, which leaves the image empty.
        cardImage.setImageBitmap(BitmapFactory.decodeFile(bankCard.getPicPath()));
        root.addView(cardImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bankEdit = addField(root, "开户银行", bankCard.getBankName(), InputType.TYPE_CLASS_TEXT);
        // Number input limits the keyboard to digits.
        numberEdit = addField(root, "银行卡号", bankCard.getCardNumber(), InputType.TYPE_CLASS_NUMBER);
        Button confirm = new Button(this);
        confirm.setText("确认");
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm);
        setContentView(root);
    }

    /**
     * Adds a label and then a full-width edit field to root, so the order of the calls sets the
     * order on screen.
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

    private void confirm() {
        // Both values are trimmed. Only the number is required, so an empty bank name is sent as
        // it is.
        final String bank = bankEdit.getText().toString().trim();
        final String number = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            showToast("请输入银行卡号");
            return;
        }
        // Without a cached employee there is no id to update, so the screen closes without saving.
        if (employeeDetail == null) {
            finish();
            return;
        }
        showLoading();
        ApiEHR.getInstance().updateEmployeeBankCardInfo(employeeDetail.getId(), bank, number, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                // Copies the saved values into the cached detail and into the BankCard, so the
                // next screen receives the edited card.
                employeeDetail.setBankName(bank);
                employeeDetail.setCardNumber(number);
                bankCard.setBankName(bank);
                bankCard.setCardNumber(number);
                // Tells listeners that the employee changed. This screen stays open until a
                // CloseActivityEvent names it.
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_EMPLOYEE));
                BankCardSaveDDActivity.start(context, bankCard);
            }

            @Override
            public void onFailure(String msg) {
                // Hides loading and shows the server's message, and the fields keep their values
                // so the user can edit and confirm again.
                dismissLoading();
                showToast(msg);
            }
        });
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Events naming other classes are ignored, so one event closes only the screen it names.
        if (BankcardConfirmActivity.class.getName().equals(event.getName())) {
            finish();
        }
    }
}
