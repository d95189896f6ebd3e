/*
 * Collects a cancellation reason for an interview and posts it to that interview's cancel
 * endpoint, built from the id extra. A click does anything only when it comes from the submit
 * button, the type is 3 and the trimmed reason is not empty. The submitting flag blocks a second
 * request while one is running, and both callbacks clear it.
 */
package com.dravivex.ehr.ui.home.contract;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import java.util.HashMap;

/**
 * The reason for cancelling (type 3: an interview arrangement, by its id). On success a RefreshEvent
 * 118 tells the candidate detail to reload.
 */
public class ContractReasonActivity extends BaseActivity {

    public static final int TYPE_CANCEL_INTERVIEW = 3;

    public int type;
    public String id;
    public EditText reasonEdit;
    public boolean submitting;

    public static void startThis(Context context, int type, String id) {
        Intent intent = new Intent(context, ContractReasonActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_contract_reason;
    }

    @Override
    public void initView() {
        // A missing type defaults to 3, so starting without one still cancels an interview.
        type = getIntent().getIntExtra("type", TYPE_CANCEL_INTERVIEW);
        id = getStringExtra("id");
        getTitleBar().setTitle("取消面试");
        reasonEdit = $T(R.id.contract_reason_input);
        reasonEdit.setHint("请输入取消原因");
        $(R.id.contract_reason_btn);
    }

    @Override
    public void onClick(View v) {
        // Clicks on other views, and any type other than 3, are ignored.
        if (v.getId() != R.id.contract_reason_btn || type != TYPE_CANCEL_INTERVIEW) {
            return;
        }
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("请输入取消原因");
            return;
        }
        // The flag is checked after validation, so an empty reason still shows its toast while a
        // request is running.
        if (submitting) {
            return;
        }
        submitting = true;
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        // The id becomes part of the path: for example, id "42" gives
        // "/recruitment/api/mobile/interview/42/cancel/".
        ApiEHR.getInstance().postApiData("/recruitment/api/mobile/interview/" + id + "/cancel/", params,
                new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onSuccess(ApiResultElement result) {
                        dismissLoading();
                        submitting = false;
                        // The event is posted before finish(), while this screen is still alive.
                        EventBusUtils.sendEvent(new RefreshEvent(118));
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        // A failure clears the flag, so the same reason can be sent again.
                        submitting = false;
                        showToast(msg);
                    }
                });
    }
}
