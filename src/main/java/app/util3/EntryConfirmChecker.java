package app.util3;

import android.content.Context;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;

/**
 * Checks the entry sign status before an employee's entry is done: while the entry registration
 * is not yet sent (1), sent (2) or submitted (3), the user is asked to confirm first; any other
 * status goes on at once.
 */
public class EntryConfirmChecker {

    private final Context context;
    private final int entrySignStatus;
    private final String empName;
    private final OnConfirmListener listener;

    public EntryConfirmChecker(Context context, int entrySignStatus, String empName, OnConfirmListener listener) {
        this.context = context;
        this.entrySignStatus = entrySignStatus;
        this.empName = empName;
        this.listener = listener;
    }

    public void checkConfirm() {
        if (entrySignStatus < 1 || entrySignStatus > 3) {
            listener.onConfirmClick();
            return;
        }
        String name = empName == null ? "" : empName;
        new MessageDialog.Builder(context)
                .setTitle("提示")
                .setMessage(entrySignStatus == 3 ? name + "的入职登记尚未确认，确定办理入职吗？"
                        : name + "尚未提交入职登记，确定办理入职吗？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        listener.onConfirmClick();
                    }
                })
                .show();
    }

    public interface OnConfirmListener {
        void onConfirmClick();
    }
}
