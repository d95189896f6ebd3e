/*
 * Builds its screen in code: a title bar above a padded form holding a multi-line content field, a
 * one-line contact field and a submit button. submit refuses blank content and shows a loading
 * state. It then sends both trimmed texts through ApiEHR.feedback. Success closes the screen with
 * a thank-you message; failure keeps the screen and shows the server's message.
 */
package com.dravivex.ehr.ui.more.suggest;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.google.gson.JsonElement;

/**
 * 意见反馈: the user writes a suggestion and, optionally, how to be contacted, and sends it.
 */
@Route(path = "/old/user/FeedbackActivity")
public class FeedbackActivity extends BaseActivity {

    private EditText contentEdit;
    private EditText contactEdit;

    @Override
    public void initView() {
        // Converts 16 dp to pixels: at density 3.0 that is 48 px, with any fraction dropped by the
        // cast.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this, null);
        titleBar.setTitle("意见反馈");
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentEdit = new EditText(this);
        contentEdit.setHint("请输入您的意见或建议");
        contentEdit.setGravity(Gravity.TOP | Gravity.START);
        contentEdit.setMinLines(6);
        // The multi-line flag lets Enter add line breaks in the content field.
        contentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contactEdit = new EditText(this);
        contactEdit.setHint("联系方式（选填）");
        contactEdit.setSingleLine(true);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);
        form.addView(contentEdit);
        form.addView(contactEdit);
        form.addView(submit);
        root.addView(form);
        setContentView(root);
    }

    private void submit() {
        // Trimming means text of spaces only counts as empty and never reaches the server.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您的意见或建议");
            return;
        }
        showLoading();
        // The contact text is optional and may be sent as an empty string.
        ApiEHR.getInstance().feedback(content, contactEdit.getText().toString().trim(), new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override
            public void onSuccess(ApiResultSingle<JsonElement> result) {
                dismissLoading();
                showToast("提交成功，感谢您的反馈");
                // The screen closes only on success, so after a failure the typed text stays for
                // another try.
                finish();
            }

            @Override
            public void onFailure(String failureMsg) {
                // Loading is dismissed on both paths, so a failed request does not leave the
                // screen blocked.
                dismissLoading();
                showToast(failureMsg);
            }
        });
    }
}
