/*
 * Lets the user enter a job level name and creates it on the server. The no-argument constructor
 * fills items from JobLevelSelect in the background, and the other takes the caller's list.
 * submitLevel trims the name, rejects it if it is empty, longer than 10 characters or already
 * listed, and then sends it. On success it clears the JobLevelSelect data, passes the returned id
 * and name to the listener registered through setAddJobLevelComplete, and closes. On failure it
 * shows the server message and stays open.
 */
package com.dravivex.ehr.util;

import app.helper.JobLevelSelect;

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
public class JobLevelAddDialog extends BaseDialogFragment {
    public TextView saveButton;
    public EditText nameInput;
    public LevelAddCompleteListener completeListener;
    /**
     * Existing job levels, used only for the duplicate check. A list passed to the constructor is
     * shared with the caller rather than copied.
     */
    public final List<DialogSelectItem> items;

    public JobLevelAddDialog(List<DialogSelectItem> items) {
        this.items = items;
    }

    public JobLevelAddDialog() {
        items = new ArrayList<>();
        // Entries are appended when the lookup calls back. A save tapped before then is checked
        // against whatever has arrived so far, and a failed lookup leaves the list empty.
        JobLevelSelect.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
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
        ((TextView) $T(R.id.dialog_job_add_title)).setText("添加职级");
        ((EditText) $T(R.id.dialog_job_add_content)).setHint("请输入职级名称");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLevel();
            }
        });
        // Stops typing at 10 characters, the same limit submitLevel enforces after trimming.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field on every resume, so a dialog shown again starts blank.
        nameInput.setText("");
    }

    public void setAddJobLevelComplete(LevelAddCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    private void submitLevel() {
        // Trimming makes an all-space entry count as empty, and outer spaces count toward neither
        // the limit nor the duplicate match.
        final String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入职级名称");
            return;
        }
        if (name.length() > 10) {
            showToast("职级最多10个字");
            return;
        }
        if (HrUtils.isHave(items, name)) {
            showToast("该职级已经存在");
            return;
        }
        showLoading("添加中...", false);
        ApiEHR.getInstance().addJobLevel(name, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(final ApiResultElement result) {
                // The JobLevelSelect data is cleared first, before the response is parsed and the
                // listener runs.
                JobLevelSelect.getInstance().clearAllData();
                // The result is re-serialized and parsed to reach its data object, which must hold
                // id and name for the listener.
                JsonObject object = new JsonParser().parse(JsonUtils.toJSONString(result)).getAsJsonObject().get("data").getAsJsonObject();
                if (completeListener != null) {
                    completeListener.onComplete(object.get("id").getAsString(), object.get("name").getAsString());
                }
                dismissLoading();
                dismiss();
            }

            @Override
            public void onFailure(String msg) {
                // Shows the server message and keeps the dialog open with the input intact.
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

    public interface LevelAddCompleteListener {
        void onComplete(String levelId, String levelName);
    }
}
