/*
 * Lets the user enter a job position name and creates it on the server. The no-argument
 * constructor fills items from PositionSelect asynchronously, and the other takes the caller's
 * list. submitPosition trims the name and rejects it if it is empty, over 25 characters or a
 * duplicate. It then posts the name to a generic endpoint path, clears the PositionSelect data,
 * and reports the returned id together with the locally typed name to the listener set through
 * setAddJobPositionComplete. On failure it shows the server message and the dialog stays open.
 */
package com.dravivex.ehr.util;

import app.helper.PositionSelect;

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
public class JobPositionAddDialog extends BaseDialogFragment {
    public TextView saveButton;
    public EditText nameInput;
    public PositionAddCompleteListener completeListener;
    /**
     * Existing positions, used only for the duplicate check. A list passed to the constructor is
     * shared with the caller rather than copied.
     */
    public final List<DialogSelectItem> items;

    public JobPositionAddDialog(List<DialogSelectItem> items) {
        this.items = items;
    }

    public JobPositionAddDialog() {
        items = new ArrayList<>();
        // Entries are appended when the lookup calls back. Until then the duplicate check sees a
        // partial or empty list, and a failed lookup leaves it empty.
        PositionSelect.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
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
        ((TextView) $T(R.id.dialog_job_add_title)).setText("添加职务");
        ((EditText) $T(R.id.dialog_job_add_content)).setHint("请输入职务名称");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPosition();
            }
        });
        // Stops typing at 25 characters, the same limit submitPosition checks after trimming.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field on every resume, so a dialog shown again starts blank.
        nameInput.setText("");
    }

    public void setAddJobPositionComplete(PositionAddCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    private void submitPosition() {
        // Kept final because the success callback reports this same trimmed text as the position
        // name.
        final String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入职务名称");
            return;
        }
        if (name.length() > 25) {
            showToast("职务最多25个字");
            return;
        }
        if (HrUtils.isHave(items, name)) {
            showToast("该职务已经存在");
            return;
        }
        showLoading("添加中...", false);
        // The map holds Object values because postApiData takes a generic parameter map, not a
        // string-only one.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        // The endpoint is given as a relative path to the generic postApiData call rather than
        // through a dedicated API method.
        ApiEHR.getInstance().postApiData("orgs/job_position/add/", params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(final ApiResultElement result) {
                // The PositionSelect data is cleared before the listener runs.
                PositionSelect.getInstance().clearAllData();
                // Only data.id is read from the re-parsed response, so data must be a JSON object
                // containing an id.
                JsonObject object = new JsonParser().parse(JsonUtils.toJSONString(result)).getAsJsonObject().get("data").getAsJsonObject();
                if (completeListener != null) {
                    // The name passed on is the user's trimmed input, not a name returned by the
                    // server.
                    completeListener.onComplete(object.get("id").getAsString(),name);
                }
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

    public interface PositionAddCompleteListener {
        void onComplete(String positionId, String positionName);
    }
}
