/*
 * The user first picks a reason, from a list fetched fresh on each tap through
 * EliminatedReasonSource and shown in SelectDialog, and then submits. submit() chooses the
 * endpoint by code. Code 104 posts to the offer's revoke path. Any other code posts a batch status
 * change holding the single id with status 99. The submitting flag blocks a second request until a
 * callback clears it. Both paths send the reason's id and the trimmed remark.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.helper.EliminatedReasonSource;
import app.helper.EventBusUtils;
import app.util3.SelectHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.employee.add.SelectDialog;
import com.dravivex.oldehr.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 淘汰候选人 (code 101, the id is the candidate record's) or 撤销录用 (code 104, the id is the offer's):
 * an eliminated reason from the company's list and a remark. On success the code is posted as a
 * RefreshEvent, which the candidate detail answers by reloading.
 */
public class CandidateWeedOutActivity extends BaseActivity {

    /**
     * Each code also chooses the title and the endpoint, and is posted unchanged as the refresh
     * event.
     */
    public static final int CODE_WEED_OUT = 101;
    public static final int CODE_REVOKE_OFFER = 104;

    public String id;
    public int code;
    /**
     * Stays null until a reason is picked; submit() refuses to send without one.
     */
    public DialogSelectItem reason;
    public TextView reasonView;
    public EditText remarkEdit;
    public boolean submitting;

    public static void startThis(Context context, String id, int code) {
        Intent intent = new Intent(context, CandidateWeedOutActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_candidate_weed_out;
    }

    @Override
    public void initView() {
        id = getStringExtra("id");
        // A missing code defaults to 101. Any code other than 104 gets the weed-out title and
        // endpoint.
        code = getIntent().getIntExtra("code", CODE_WEED_OUT);
        getTitleBar().setTitle(code == CODE_REVOKE_OFFER ? "撤销录用" : "淘汰");
        reasonView = $(R.id.candidate_weed_out_reason);
        remarkEdit = $T(R.id.candidate_weed_out_remark);
        $(R.id.candidate_weed_out_btn);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.candidate_weed_out_reason) {
            selectReason();
        } else if (i == R.id.candidate_weed_out_btn) {
            submit();
        }
    }

    private void selectReason() {
        // The reasons are fetched again on every tap. Both callbacks end the loading indicator.
        showLoading();
        EliminatedReasonSource.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
            @Override
            public void onSuccess(List<DialogSelectItem> items, Object extraData) {
                dismissLoading();
                SelectDialog dialog = new SelectDialog();
                dialog.notificationDataChange(items, "淘汰原因");
                dialog.setItemClickListener(new SelectDialog.ItemClickListener() {
                    @Override
                    public void itemOnClick(DialogSelectItem item) {
                        // A new pick replaces the earlier one. Its content is shown, and only its
                        // id is sent.
                        reason = item;
                        reasonView.setText(item.getContent());
                    }
                });
                dialog.show(getSupportFragmentManager(), "reason");
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    private void submit() {
        // The reason is checked before the flag, so a missing reason always shows its toast.
        if (reason == null) {
            showToast("请选择淘汰原因");
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("eliminated_reason_id", reason.getId());
        params.put("remark", remarkEdit.getText().toString().trim());
        String url;
        if (code == CODE_REVOKE_OFFER) {
            // The offer id goes into the path, for example
            // "/recruitment/api/offers/record/7/revoke/" for id "7".
            url = "/recruitment/api/offers/record/" + id + "/revoke/";
        } else {
            url = "/recruitment/api/candidate_record/batch_status/";
            // The batch endpoint takes a list of ids, so the single id is wrapped in a one-element
            // list.
            params.put("candidate_record_ids", Collections.singletonList(id));
            params.put("status", 99);
        }
        ApiEHR.getInstance().postApiData(url, params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                submitting = false;
                // Posts the code itself, for example RefreshEvent(104) after a revocation, before
                // the screen closes.
                EventBusUtils.sendEvent(new RefreshEvent(code));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                // A failure clears the flag and keeps the screen, so the user can try again.
                submitting = false;
                showToast(msg);
            }
        });
    }
}
