/*
 * An activity for creating a department: the user types a name and picks a parent department from
 * a SelectDialog list. initView loads that list. In select-all mode it starts with an entry for
 * the company itself, then appends what DepartmentDataSource returns asynchronously, after which
 * applyDefaultSelection may preselect the first entry. onClick opens the dialog or runs
 * addDepartment, which validates the name and builds ApiParams with the name and the chosen
 * parent's id.
 */
package com.dravivex.ehr.ui.employee.add;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util3.AppUtils;
import app.util3.DepManageManager;
import app.util3.DepartmentDataSource;
import app.util3.SelectHolder;
import app.util4.HrUtils;

import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class EmployeeDepartmentAddActivity extends BaseActivity {

    public EditText nameInput;
    public Button saveButton;
    public TextView selectView;
    /**
     * true means a submit may start; addDepartment clears it first and sets it back on each
     * validation failure.
     */
    public boolean submitting = true;
    public SelectDialog selectDialog;
    public CompanyInfo companyInfo;
    public DialogSelectItem selectedItem;
    public EmployeeDepartment employeeDepartment;
    public List<DialogSelectItem> departmentItems;
    public static final int REQUEST_CODE = 777;
    public static final String KEY_NAME = "name";
    public static final String KEY_DEPARTMENT = "department";

    /**
     * Started for a result with REQUEST_CODE, so the caller can match the reply in
     * onActivityResult.
     */
    public static void startThis(Activity activity) {
        Intent intent = new Intent(activity,EmployeeDepartmentAddActivity.class);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_job_add;
    }

    @Override
    public void initView() {
        nameInput = $T(R.id.employee_add_department_content);
        saveButton = $(R.id.employee_add_department_save);
        selectView = $(R.id.employee_add_department_select);
        departmentItems = new ArrayList<>();
        selectDialog = new SelectDialog();
        companyInfo = AppUtils.getCompanyInfo();
        // Runs after selectView is found, because loadDepartments may write the company name into
        // it straight away.
        loadDepartments();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.employee_add_department_save) {
            addDepartment();
        }

        if (v.getId() == R.id.employee_add_department_select) {
            // Showing a DialogFragment that is already added throws, so repeated taps skip show
            // and only refresh the dialog's data.
            if (!selectDialog.isAdded() && !selectDialog.isVisible() && !selectDialog.isRemoving()) {
                selectDialog.show(getSupportFragmentManager(), "select");
            }

            // The list, a title meaning "select parent department" and a new listener are passed
            // on every tap, so the dialog gets departmentItems as it stands at that moment.
            selectDialog.notificationDataChange(departmentItems, "选择上级部门");
            selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
                @Override
                public void itemOnClick(DialogSelectItem item) {
                    // The chosen item becomes the parent used by addDepartment. Only the displayed
                    // text is trimmed; selectedItem keeps the item unchanged.
                    selectView.setText(item.getContent().trim());
                    selectedItem = item;
                }
            });
        }
    }

    public void addDepartment(){
        // Ignores a tap while submitting is false.
        if (!submitting){ return; }
        submitting = false;

        String newDepartment = nameInput.getText().toString().trim();
        // An empty or all-space name shows a prompt and sets submitting back so the user can
        // retry.
        if (TextUtils.isEmpty(newDepartment)){
            showToast("请输入你要增加的部门");
            submitting = true;
            return;
        }

        // A name that HrUtils.isHave finds among the loaded items is rejected in the same way.
        if (HrUtils.isHave(departmentItems,newDepartment)){
            showToast("该部门已经存在");
            submitting = true;
            return;
        }

        ApiParams apiParams = new ApiParams();
        apiParams.setName(newDepartment);
        // The parent id comes from selectedItem, which is set by the dialog, by loadDepartments or
        // by applyDefaultSelection.
        apiParams.setSupDepartmentId(selectedItem.getId());
    }

    private void applyDefaultSelection() {
        // In select-all mode loadDepartments has already chosen the company entry, so only the
        // other mode defaults to the first loaded item.
        if (!DepManageManager.getInstance().isSelectAll()) {
            if (departmentItems.size() > 0) {
                selectedItem = departmentItems.get(0);
                selectView.setText(selectedItem.getContent());
            }
        }
    }

    private void loadDepartments(){
        // Clearing first keeps repeated loads from duplicating entries.
        departmentItems.clear();
        if (DepManageManager.getInstance().isSelectAll()){
            DialogSelectItem item = new DialogSelectItem();
            item.setId("");
            if (companyInfo != null){
                item.setContent(companyInfo.getFullname());
            }
            // The company entry becomes the selection only if nothing is selected yet, so an
            // earlier choice is kept.
            if (selectedItem == null){
                selectedItem = item;
                selectView.setText(selectedItem.getContent());
            }
            departmentItems.add(item);
        }

        // The callback arrives later; until then the list holds only the company entry, if any.
        DepartmentDataSource.getInstance().getSelectItem(new SelectHolder.Callback2<List<EmployeeDepartment>>(){

            @Override
            public void onSuccess(List<DialogSelectItem> selectItems, List<EmployeeDepartment> data) {
                // Appends the loaded departments after any company entry, passing a four-space
                // string to HrUtils.analysisDepartment. The selectItems argument is not used.
                HrUtils.analysisDepartment(data,"    ",departmentItems);
                applyDefaultSelection();
            }

            // On failure the list stays as built above and nothing is shown.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
