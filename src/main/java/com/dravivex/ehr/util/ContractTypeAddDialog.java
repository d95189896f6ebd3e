/*
 * Lets the user enter a contract type name and creates it on the server, following the same steps
 * as the other add dialogs with a 15-character limit. The no-argument constructor loads existing
 * types through ContractTypeOptions.refreshSelect. The request sends the bare name. When the
 * response data carries no id, the new type is looked up by name in ContractTypeOptions and
 * reported to the listener from that lookup's callback. The dialog is dismissed as soon as the
 * request succeeds, without waiting for that lookup to finish.
 */
package com.dravivex.ehr.util;

import app.helper.ContractTypeOptions;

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
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

@SuppressLint("ValidFragment")
public class ContractTypeAddDialog extends BaseDialogFragment {
    public TextView saveButton;
    public EditText nameInput;
    public TypeAddCompleteListener completeListener;
    /**
     * Existing contract types, used only for the duplicate check in submitType. A list passed to
     * the constructor is shared with the caller rather than copied.
     */
    public final List<DialogSelectItem> items;

    public ContractTypeAddDialog(List<DialogSelectItem> items) {
        this.items = items;
    }

    public ContractTypeAddDialog() {
        items = new ArrayList<>();
        // Entries are appended when the refresh calls back. Until then the duplicate check sees an
        // empty list, and a failed refresh leaves it empty.
        ContractTypeOptions.getInstance().refreshSelect(new SelectHolder.Callback2<Object>() {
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
        ((TextView) $T(R.id.dialog_job_add_title)).setText("添加合同类型");
        ((EditText) $T(R.id.dialog_job_add_content)).setHint("请输入合同类型名称");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitType();
            }
        });
        // Stops typing at 15 characters, matching the length check in submitType.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field on every resume, so a dialog shown again starts blank.
        nameInput.setText("");
    }

    public void setAddJobComplete(TypeAddCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    private void submitType() {
        // Kept final so the lookup callback below can match on the same trimmed name.
        final String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入合同类型名称");
            return;
        }
        if (name.length() > 15) {
            showToast("合同类型最多15个字");
            return;
        }
        if (HrUtils.isHave(items, name)) {
            showToast("该合同类型已经存在");
            return;
        }
        showLoading("添加中...", false);
        // Unlike the company dialog, the name is passed directly rather than in a parameter map.
        ApiEHR.getInstance().addContractType(name, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(final ApiResultElement result) {
                // The result is re-serialized and parsed to reach its data object, which must be a
                // JSON object even when it lacks an id.
                JsonObject object = new JsonParser().parse(JsonUtils.toJSONString(result)).getAsJsonObject().get("data").getAsJsonObject();
                if (completeListener != null) {
                    // The lookup is asynchronous, so the listener may be called after the dialog
                    // has already been dismissed.
                    if (object.get("id") == null) {
                        // No id in the response: look the new type up by its name
                        ContractTypeOptions.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
                            @Override
                            public void onSuccess(List<DialogSelectItem> list, Object data) {
                                // Matching uses exact, case-sensitive equality with the trimmed
                                // input. Each matching entry calls the listener, so two entries
                                // with the same name call it twice, and no match means it is never
                                // called.
                                for(DialogSelectItem item : list) {
                                    if (item.getContent().equals(name)) {
                                        completeListener.onComplete(item.getId(), item.getContent());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        });
                    } else {
                        // When the server returns an id, both the id and the name come from the
                        // response rather than from the typed text.
                        completeListener.onComplete(object.get("id").getAsString(), object.get("name").getAsString());
                    }
                }
                // Runs straight after the request succeeds, whichever branch was taken above.
                dismissLoading();
                dismiss();
            }

            @Override
            public void onFailure(String msg) {
                // Shows the server message and keeps the dialog open for another try.
                showToast(msg);
                dismissLoading();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setStyle(STYLE_NORMAL, R.style.selectDialog);
    }

    public interface TypeAddCompleteListener {
        void onComplete(String typeId, String typeName);
    }
}
