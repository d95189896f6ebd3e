/*
 * Bottom dialog that acts on an employee's phone number in two stages. In the first stage the
 * second option opens the dialer with the number, and the first option switches to contact mode
 * and relabels both options. In contact mode the first option opens the system insert-or-edit
 * contact picker, and the second opens a new-contact insert screen. Both are filled with the
 * employee's name, number, email and the company's full name. Tapping the root view dismisses the
 * dialog.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import app.util3.AppUtils;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

import java.util.ArrayList;

public class PhoneDialog extends BaseDialogFragment {

    public TextView              option1Text;
    public TextView              option2Text;
    public TextView              cancelButton;

    public EmployeeDetail employee;
    /**
     * The mode flag. Within this class it only changes from false to true, so the dialog never
     * returns to dial mode.
     */
    public boolean existingContact = false;

    /**
     * A dialog built with this constructor has no employee, but the option actions call its
     * getters.
     */
    public PhoneDialog() {
    }

    /**
     * Lint flags fragments that take constructor arguments; the employee is held in a field, not
     * in fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public PhoneDialog(EmployeeDetail employeeDetail) {
        this.employee = employeeDetail;
    }

    /**
     * Labels change only in contact mode; the dial-mode labels come from the layout.
     */
    private void updateOptionLabels() {
        if (existingContact) {
            option1Text.setText("添加到已有联系人");
            option2Text.setText("创建新的联系人");
        }
    }

    @Override
    public void initData() {
        super.initData();
        setStyle(STYLE_NORMAL, R.style.FilterDialog);
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_phone;
    }

    @Override
    public void initView(View view) {
        cancelButton = (TextView) $(R.id.dialog_phone_cancel);
        option1Text = (TextView) $(R.id.dialog_phone_option1);
        option2Text = (TextView) $(R.id.dialog_phone_option2);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.dialog_phone_cancel) {
            dismiss();

        } else if (i == R.id.dialog_phone_option2) {
            if (!existingContact) {
                // Opens the dialer with the number filled in; the call itself is left to the user.
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                phoneIntent.setData(Uri.parse("tel:" + employee.getMobile()));
                mActivity.startActivity(phoneIntent);
                dismiss();
                //添加系统联系人
            } else {
                String ACTION_INSERT = "android.intent.action.INSERT";
                Uri uri = Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts");
                Intent intent = new Intent(ACTION_INSERT, uri);
                intent.setType("vnd.android.cursor.dir/person");
                intent.setType("vnd.android.cursor.dir/contact");
                intent.setType("vnd.android.cursor.dir/raw_contact");
                intent.putExtra("phone", employee.getMobile());
                intent.putExtra("name", employee.getEmpName());
                // The company name comes from the app's current company info, not from the
                // employee.
                String company = AppUtils.getCompanyInfo().getFullname();
                intent.putExtra("company", company);
                intent.putExtra("email", employee.getEmail());
                String avatar = employee.getHeadImgUrl();
                ContentValues values = new ContentValues();
                // One data row with the organization MIME type carries the avatar URL, and it is
                // passed under the "data" extra key that the contacts insert screen reads.
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/organization");
                values.put(ContactsContract.CommonDataKinds.Organization.DATA15, avatar);
                ArrayList<ContentValues> contactData = new ArrayList();
                contactData.add(values);
                intent.putParcelableArrayListExtra("data", contactData);
                startActivity(intent); //发送给系统，弹出填充界面
                dismiss();
            }
        } else if (i == R.id.dialog_phone_option1) {
            // The first tap on option 1 only switches modes; the dialog stays open so the user can
            // choose again.
            if (!existingContact) {//把现有联系人给成true,更新显示
                existingContact = true;
                updateOptionLabels();
            } else {
                // Insert-or-edit lets the user pick an existing contact to add the number to, or
                // create one, before saving.
                Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, employee.getMobile());
                intent.putExtra(ContactsContract.Intents.Insert.NAME, employee.getEmpName());

                intent.putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME, employee.getEmpName());
                String company = AppUtils.getCompanyInfo().getFullname();
                intent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, employee.getEmail());

                // Marks the inserted number as a work phone.
                intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                startActivity(intent); //发送给系统，弹出填充界面
                dismiss();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //background 设置点击事件
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
