/*
 * Lets the user enter a contract company name and creates it on the server. The no-argument
 * constructor fills items asynchronously from RemoteItemOptions, and the other constructor takes
 * the caller's list. submitCompany trims the name, checks that it is present, no longer than 25
 * characters and not already in items, and then posts it. On success it clears the
 * RemoteItemOptions data, passes the server's id and name to the listener set through
 * setAddJobComplete, and dismisses the dialog. On failure it shows the server message and stays
 * open.
 */
package com.dravivex.ehr.util;

import app.helper.RemoteItemOptions;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util3.JsonUtils;
import app.util3.SelectHolder;
import app.util4.HrUtils;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

@SuppressLint("ValidFragment")
public class ContractCompanyAddDialog extends BaseDialogFragment {
    public TextView saveButton;
    public EditText nameInput;
    public CompanyAddCompleteListener completeListener;
    /**
     * Existing companies, used only for the duplicate check. A list passed to the constructor is
     * shared with the caller rather than copied, so the caller's later changes are seen here.
     */
    public final List<DialogSelectItem> items;

    public ContractCompanyAddDialog(List<DialogSelectItem> items) {
        this.items = items;
    }

    public ContractCompanyAddDialog() {
        items = new ArrayList<>();
        // Entries arrive later through the callback and are appended. If save is tapped before
        // they arrive, the duplicate check runs against a partial or empty list. A failed load
        // leaves the list empty.
        RemoteItemOptions.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
            @Override
            public void onSuccess(List<DialogSelectItem> list, Object data) {
                items.addAll(list);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_job_add;
    }

    @Override
    public void initView(View view) {
        nameInput = $T(R.id.dialog_job_add_content);
        saveButton = $T(R.id.dialog_job_add_save);
        ((TextView) $T(R.id.dialog_job_add_title)).setText("添加合同公司");
        ((EditText) $T(R.id.dialog_job_add_content)).setHint("请输入合同公司名称");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCompany();
            }
        });
        // Stops typing at 25 characters. submitCompany checks the trimmed text against the same
        // limit.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field on every resume, so a dialog shown again starts blank.
        nameInput.setText("");
    }

    public void setAddJobComplete(CompanyAddCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    private void submitCompany() {
        // Trimming makes an all-space entry count as empty, and outer spaces count toward neither
        // the length limit nor the duplicate match.
        final String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入合同公司名称");
            return;
        }
        if (name.length() > 25) {
            showToast("合同公司最多25个字");
            return;
        }
        if (HrUtils.isHave(items, name)) {
            showToast("该合同公司已经存在");
            return;
        }
        showLoading("添加中...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        // The name goes in a string map under the key "name". The listener is read when the
        // response arrives, not when the request is sent.
        ApiEHR.getInstance().addContractCompany(params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(final ApiResultElement result) {
                //清除缓存
                RemoteItemOptions.getInstance().clearAllData();
                // The result is serialized back to JSON and re-parsed to reach its data object,
                // which must be a JSON object carrying id and name fields for the listener.
                JsonObject object = new JsonParser().parse(JsonUtils.toJSONString(result)).getAsJsonObject().get("data").getAsJsonObject();
                if (completeListener != null) {
                    completeListener.onComplete(object.get("id").getAsString(), object.get("name").getAsString());
                }
                dismissLoading();
                dismiss();
            }

            @Override
            public void onFailure(String msg) {
                // The dialog stays open with the typed name kept, so the user can edit it and save
                // again.
                showToast(msg);
                dismissLoading();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Sets the selectDialog style during initData, before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.selectDialog);
    }

    public interface CompanyAddCompleteListener {
        void onComplete(String companyId, String companyName);
    }
}
