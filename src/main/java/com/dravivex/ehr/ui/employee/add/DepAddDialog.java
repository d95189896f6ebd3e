/*
 * Dialog that takes a new department name and creates it under parentDepartment. submit rejects a
 * name that is empty, shorter than 2, longer than 20, or already used by a department in
 * parentDepartment.getList(), and otherwise calls addDepartment. It then refreshes the shared
 * department selection data, and only after that refresh succeeds does it call the listener, post
 * an ADD_DEPARTMENT_COMPLETE event and dismiss. A failure at either step shows the message and
 * hides the loading view, but the dialog stays open.
 */
package com.dravivex.ehr.ui.employee.add;

import app.helper.EventBusUtils;
import app.util3.DepartmentDataSource;
import app.util3.SelectHolder;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

import java.util.List;

/**
 * 新增部门对话框
 */

public class DepAddDialog extends BaseDialogFragment {

    public EditText contentInput;
    public TextView saveButton;

    /**
     * submit calls getList() and getId() on this without a check, and only the two-argument
     * constructor sets it.
     */
    public EmployeeDepartment parentDepartment;
    public OnCompleteListener listener;

    /**
     * 对话框完成的回调接口
     */
    public interface OnCompleteListener {
        void onComplete(EmployeeDepartment department);
    }

    /**
     * The platform recreates fragments through a public no-argument constructor; this one leaves
     * parentDepartment and listener unset.
     */
    public DepAddDialog() {
    }

    /**
     * Suppresses the lint warning about a fragment constructor that takes arguments.
     */
    @SuppressLint("ValidFragment")
    public DepAddDialog(EmployeeDepartment parentDepartment, OnCompleteListener listener) {
        this.parentDepartment = parentDepartment;
        this.listener = listener;
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_dep_add;
    }

    @Override
    public void initData() {
        super.initData();
        // setStyle only takes effect if it is called before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.selectDialog);
    }

    @Override
    public void initView(View v) {
        contentInput = $T(R.id.dialog_dep_add_content);
        saveButton = $T(R.id.dialog_dep_add_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Caps typed input at 20 characters, the same upper limit that submit enforces.
        contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the text every time the dialog resumes, so an earlier entry is not kept.
        contentInput.setText("");
    }

    private void submit() {
        // The text is trimmed before the checks, so "  A " becomes "A", has length 1 and is
        // rejected as too short.
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入部门名称");
            return;
        }

        if (content.length() < 2) {
            showToast("组织名称不能少于2个字");
            return;
        }

        if (content.length() > 20) {
            showToast("组织名称不能多于20个字");
            return;
        }

        // The duplicate check compares exact, case-sensitive names with the parent's listed
        // departments only.
        if (containsName(parentDepartment.getList(), content)) {
            showToast("该部门已经存在");
            return;
        }

        showLoading("添加中...", false);
        EmployeeDepartment department = new EmployeeDepartment();
        department.setName(content);
        department.setSupDepartmentId(parentDepartment.getId());
        department.setCategory(2);

        ApiEHR.getInstance().addDepartment(department, new IApiCallBack<ApiResultElement>() {

            @Override
            public void onFailure(String message) {
                showToast(message);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // The department returned by the server supplies the id and name used in the
                // listener and in the event.
                final EmployeeDepartment department2 = result.parseObject(EmployeeDepartment.class);
                //更新部门数据 并回调
                DepartmentDataSource.getInstance().refreshSelect(new SelectHolder.Callback2<List<EmployeeDepartment>>() {
                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<DialogSelectItem> select, List<EmployeeDepartment> source) {

                        if (listener != null) {
                            listener.onComplete(department2);
                        }

                        DialogSelectItem departmentSelect = new DialogSelectItem();
                        departmentSelect.setContent(department2.getName());
                        departmentSelect.setId(department2.getId());
                        // The event carries a select item holding the new department's name and
                        // id, with 0 as its second argument.
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.ADD_DEPARTMENT_COMPLETE, 0, departmentSelect));
                        dismissLoading();
                        dismiss();
                    }
                });
            }
        });
    }

    private boolean containsName(List<EmployeeDepartment> list, String name) {
        // A null or empty list returns false, so any name passes the duplicate check.
        if (list == null || list.size() == 0) return false;
        for (EmployeeDepartment department : list) {
            if (department.getName().equals(name)) return true;
        }
        return false;
    }

}
