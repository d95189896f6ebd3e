/*
 * Dialog that collects a new job name, rejects blank or already listed names, adds the name on the
 * server and passes the new id and name to a JobCompleteListener. The items used for the duplicate
 * check come from the caller, or, with the no-arg constructor, from an asynchronous
 * ScopeSelectUtil fetch that leaves them empty on failure.
 */
package com.dravivex.ehr.ui.employee.add;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util4.HrUtils;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.JsonUtils;
import app.util3.ScopeSelectUtil;
import app.util3.SelectHolder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JobAddDialog extends BaseDialogFragment {
    /**
     * These are the known job entries that HrUtils.isHave checks a typed name against.
     */
    public final List<DialogSelectItem> items;
    public EditText nameInput;
    public TextView saveButton;
    public JobCompleteListener completeListener;

    public interface JobCompleteListener {
        public void onComplete(String id, String name);
    }

    /**
     * The annotation suppresses the lint warning about non-default fragment constructors. A
     * fragment recreated by the system goes through the no-arg constructor instead and fetches its
     * own items.
     */
    @SuppressLint("ValidFragment")
    public JobAddDialog(List<DialogSelectItem> items) {
        this.items = items;
    }

    public JobAddDialog() {
        items = new ArrayList<>();
        // The fetch fills the list whenever its callback runs, so the duplicate check sees only
        // the entries that have arrived by submit time.
        ScopeSelectUtil.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
            @Override
            public void onSuccess(List<DialogSelectItem> items, Object mainObject) {
                JobAddDialog.this.items.addAll(items);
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
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitJobName();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The input is cleared on every resume, so a reused dialog opens blank.
        nameInput.setText("");
    }

    public void setAddJobComplete(JobCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public void initData() {
        super.initData();
        setStyle(STYLE_NORMAL, R.style.selectDialog);
    }

    private void submitJobName() {
        // Surrounding spaces are trimmed first, so "  Clerk " is checked and sent as "Clerk", and
        // input of only spaces counts as empty.
        String jobName = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(jobName)) {
            showToast("请输入岗位名称");
            return;
        }
        if (HrUtils.isHave(items, jobName)) {
            showToast("该岗位已经存在");
            return;
        }

        // A non-cancellable loading view blocks repeat taps while the request runs.
        showLoading("添加中...", false);
        ApiEHR.getInstance().addJobName(jobName, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // ScopeSelectUtil's cached data is cleared before the listener runs.
                ScopeSelectUtil.getInstance().clearAllData();
                // The result is serialized back to JSON and its "data" object read; it must hold
                // "id" and "name" strings for the listener call.
                JsonObject data = new JsonParser().parse(JsonUtils.toJSONString(result)).getAsJsonObject().get("data").getAsJsonObject();
                if (completeListener != null) {
                    completeListener.onComplete(data.get("id").getAsString(), data.get("name").getAsString());
                }
                dismissLoading();
                // The dialog closes only on success; on failure it stays open so the name can be
                // edited.
                dismiss();
            }
        });

    }
}
