/*
 * Drives the confirm flow for cancelling an employee's departure. When the status is 0 or 4, the
 * user first picks one of two labels in a select dialog, and the picked value becomes type;
 * otherwise type is set to 2. Both paths end in a confirmation alert whose positive button hands
 * type and the employee id to the listener. type is mutable state that has to be set before
 * showAlertDialog reads it.
 */
package app.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.util4.EhrUtils;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.ui.employee.add.SelectDialog;

import java.util.List;

/**
 * @Description 离职状态选择处理帮助类
 */

public class StatusDialogHelper {

    /**
     * The arrays run in parallel: the label at index i has value i+1, and showAlertDialog reads a
     * label back as statusLabels[type - 1], so value 1 gives the first label and value 2 the
     * second.
     */
    public final String[] statusLabels = new String[]{"试用", "正式"};
    public final int[] statusValues = new int[]{1, 2};
    public final AppCompatActivity activity;
    public final int employeeStatus;
    public final String employeeId;
    public int type;

    public StatusDialogHelper(String employeeId, AppCompatActivity appCompatActivity, int employeeStatus) {
        this.employeeId = employeeId;
        this.activity = appCompatActivity;
        this.employeeStatus = employeeStatus;
    }

    /**
     * 恢复离职确认
     */
    public void showDialog(final SureClickListener sureClickListener) {
        if (employeeStatus == 0 || employeeStatus == 4) {
            showSelectDialog(sureClickListener);
        } else {
            type = 2;
            showAlertDialog(sureClickListener);
        }
    }

    /**
     * 确认恢复员工状态
     */
    private void showAlertDialog(final SureClickListener sureClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String statusLabel = "在职";
        if (employeeStatus == 0 || employeeStatus == 4) {
            // Depends on type being 1 or 2 from the select dialog; in this branch the alert names
            // the chosen status, and otherwise it shows the fixed default label.
            statusLabel = statusLabels[type - 1];
        }
        builder.setTitle("放弃离职后，员工将恢复为" + statusLabel + "员工。")
                .setNegativeButton("取消", null).setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is notified before the dismiss, so it runs while the dialog
                        // is still showing.
                        sureClickListener.sureClick(type, employeeId);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 选择类型dialog
     */
    private void showSelectDialog(final SureClickListener sureClickListener) {
        SelectDialog selectDialog = new SelectDialog();
        List<DialogSelectItem> dialogSelectItems = EhrUtils.getSelectItem(statusLabels, statusValues, -1, null);
        selectDialog.notificationDataChange(dialogSelectItems, "放弃离职<br><font color='#a0a0a0'><small>放弃" +
                "离职后，员工将恢复为在职员工，请选择状态。<small></font>");
        selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
            @Override
            public void itemOnClick(DialogSelectItem selectItem) {
                // The picked value is stored before the alert opens, so the confirm callback
                // reports the chosen status.
                type = selectItem.getType();
                showAlertDialog(sureClickListener);
            }
        });
        selectDialog.show(activity.getSupportFragmentManager(), "");
    }

    public interface SureClickListener {
        /**
         * 确认点击监听
         *
         * @param status     类型
         * @param employeeId 员工id
         */
        void sureClick(int status, String employeeId);
    }
}
